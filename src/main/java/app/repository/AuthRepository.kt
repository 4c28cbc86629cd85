/*
 * Signs a user in with a Google ID token and stores what the server returns on the device.
 * loginWithGoogle makes the call through safeApiCall. When the response includes a user, it passes
 * the user, preferences, focus modes and subscriptions to saveUserAndPreferences. That method
 * launches its own IO coroutine and does not wait for it, so the response reaches the caller
 * before the local writes finish. A failure there goes to Crashlytics instead of reaching the
 * caller.
 */
package app.repository

import android.os.Build
import app.network.ApiService
import app.dao.FocusTimeDao
import app.dao.UserDao
import app.dao.UserSubscriptionDao
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import app.ui2.currentTimeMillis
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.data.model.AuthResponse
import com.selvetix.data.model.PreferenceData
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

class AuthRepository(
    private val api: ApiService,
    private val userDao: UserDao,
    private val focusTimeDao: FocusTimeDao,
    private val userSubs: UserSubscriptionDao,
    private val userPreferences: UserPreferences
) : BaseRepository() {

    private fun saveUserAndPreferences(
        user: User,
        preferences: List<PreferenceData>?,
        focusModes: List<FocusTime>?,
        subscriptions: List<UserSubscription>?
    ) {
        // The coroutine is not tied to the caller's scope, so cancelling the login call does not
        // stop these writes.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {

                userDao.insert(user)
                val loginTime = currentTimeMillis()
                userPreferences.setSyncRequired(false)
                userPreferences.savePreferences(preferences)
                userPreferences.putBoolean("IS_LOGGED_OUT", false)
                userPreferences.putString("KEY_LOGIN_TIME", loginTime.toString())
                userPreferences.putBoolean(PreferenceKeys.LOGGED_IN, true)

                // also sets is_synced on each entity in place, so the inserted list holds the same
                // objects, now marked as synced.
                focusModes?.map { it.also { it.is_synced = 1 } }?.let { focusTimeDao.insertAll(it) }

                // Existing subscriptions are cleared first, so a null list leaves the table empty.
                userSubs.clearAll()
                subscriptions?.run { userSubs.insertAll(this) }

                val json = JSONObject().apply {
                    put("userId", user.id.toString())
                    put("loginTime", loginTime.toString())
                    put(
                        "device",
                        Build.MANUFACTURER.lowercase(Locale.ROOT)
                    )
                }
                OneSignal.sendTags(json)

            }.onFailure {

                Firebase.crashlytics.recordException(it)
            }
        }
    }

    suspend fun loginWithGoogle(idToken: String): AuthResponse = safeApiCall {
        val response = api.loginWithGoogle(idToken)
        // Without a user nothing is saved, but the response is still returned.
        response.user?.let {
            saveUserAndPreferences(
                it,
                response.preferences,
                response.focus_modes,
                response.user_subscription
            )
        }
        response
    }
}
