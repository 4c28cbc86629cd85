package app.repository

import app.network.ApiService
import com.selvetix.data.model.GenericResponse

/**
 * Every call goes through safeApiCall, so it runs on the IO dispatcher and any failure is rethrown
 * as ApiException.
 */
class AccountabilityPartnerRepository(private val api: ApiService) : BaseRepository() {

    suspend fun updateAccountabilityPartner(accountabilityPartner: String?) = safeApiCall {
        api.updateAccountabilityPartner(accountabilityPartner)
    }

    suspend fun sendChildToParentRequest(requestType: Int, title: String, requestNote: String?, requestDetail: String?) = safeApiCall {
        api.sendChildToParentRequest(requestType, title, requestNote, requestDetail)
    }

    suspend fun parentResponseToChildPartner(requestId: Int, action: String) = safeApiCall {
        api.parentResponseToChildPartner(requestId, action)
    }
}
