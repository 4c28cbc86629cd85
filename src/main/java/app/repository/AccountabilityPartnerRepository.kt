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

    suspend fun sendChildToParentRequest(parentID: Int, email: String, phone: String?, accountability_partner: String?) = safeApiCall {
        api.sendChildToParentRequest(parentID, email, phone, accountability_partner)
    }

    suspend fun parentResponseToChildPartner(childId: Int, accountability_partner: String) = safeApiCall {
        api.parentResponseToChildPartner(childId, accountability_partner)
    }
}
