/*
 * Sends a report of a wrongly blocked accessibility log to the API through safeApiCall and returns
 * its response.
 */
package app.repository

import app.network.ApiService
import com.selvetix.data.model.BlockedAccessibilityLog
import com.selvetix.data.model.GenericResponse

class WronglyBlockedDataRepository(
    private val api: ApiService
) : BaseRepository() {
    suspend fun reportWronglyBlocked(data: BlockedAccessibilityLog): GenericResponse =
        safeApiCall { api.reportWronglyBlocked(data) }
}
