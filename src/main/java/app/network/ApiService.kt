package app.network

import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.data.model.AuthResponse
import com.selvetix.data.model.BlockedAccessibilityLog
import com.selvetix.data.model.GenericResponse
import com.selvetix.data.model.GlobalBlocklistResponse
import com.selvetix.data.model.PreferenceData
import com.selvetix.data.model.UpdateSettingsResponse
import com.selvetix.data.model.UserBlocklistResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's backend. Errors come back as non-2xx replies with a JSON body {"message": ...}. */
interface ApiService {

    @FormUrlEncoded
    @POST("auth/google")
    suspend fun loginWithGoogle(@Field("id_token") idToken: String): AuthResponse

    /** A null partner removes the current one. */
    @FormUrlEncoded
    @POST("user/accountability-partner")
    suspend fun updateAccountabilityPartner(
        @Field("accountability_partner") accountabilityPartner: String?
    ): GenericResponse

    @FormUrlEncoded
    @POST("partner/requests")
    suspend fun sendChildToParentRequest(
        @Field("request_type") requestType: Int,
        @Field("title") title: String,
        @Field("request_note") requestNote: String?,
        @Field("request_detail") requestDetail: String?
    ): GenericResponse

    /** action: "button_accept" or "button_reject". */
    @FormUrlEncoded
    @POST("partner/requests/{id}")
    suspend fun parentResponseToChildPartner(@Path("id") requestId: Int, @Field("action") action: String): GenericResponse

    @POST("user/preferences")
    suspend fun saveUserPreferences(@Body preferences: List<PreferenceData>): GenericResponse

    @GET("user/preferences")
    suspend fun fetchPreferences(): List<PreferenceData>

    /** settings: the support code the user entered. */
    @FormUrlEncoded
    @POST("user/settings")
    suspend fun updateSettings(@Field("code") settings: String): UpdateSettingsResponse

    @GET("focus-times")
    suspend fun getFocusTimes(): List<FocusTime>

    @POST("focus-times")
    suspend fun saveFocusTimes(@Body times: List<FocusTime>): GenericResponse

    @POST("focus-times/delete")
    suspend fun deleteFocusTimes(@Body times: List<FocusTime>): GenericResponse

    @GET("subscriptions")
    suspend fun getSubscriptions(): List<UserSubscription>?

    @FormUrlEncoded
    @POST("subscriptions/validate")
    suspend fun validatePurchase(
        @Field("orderId") orderId: String?,
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String,
        @Field("googleAccountId") googleAccountId: String?
    ): UserSubscription

    @GET("global-blocklist")
    suspend fun getGlobalBlocklist(@Query("input_states") inputStates: String): GlobalBlocklistResponse

    @GET("global-blocklist/premium")
    suspend fun getPremiumGlobalBlocklist(@Query("input_states") inputStates: String): GlobalBlocklistResponse

    @GET("blocklist")
    suspend fun fetchBlocklist(): UserBlocklistResponse

    @POST("blocklist")
    suspend fun syncBlockedItems(@Body items: List<UserBlockedItem>): GenericResponse

    @POST("blocklist/delete")
    suspend fun deleteBlockedItems(@Body items: List<UserBlockedItem>): GenericResponse

    @POST("reports/wrongly-blocked")
    suspend fun reportWronglyBlocked(@Body data: BlockedAccessibilityLog): GenericResponse
}
