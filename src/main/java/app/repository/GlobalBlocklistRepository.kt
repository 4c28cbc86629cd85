/*
 * Downloads a global blocklist from the premium or standard endpoint, chosen by the user's premium
 * status, and replaces the local table with it. observeAll and getBlocklistItem read that table.
 */
package app.repository

import app.dao.GlobalBlockedDao
import app.network.ApiService
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import app.util.currentTimeMillis

class GlobalBlocklistRepository(
    private val api: ApiService,
    private val globalBlockedDao: GlobalBlockedDao,
    private val userPreferences: UserPreferences
) : BaseRepository() {

    suspend fun fetchAndSave(inputStates: String) {
        safeApiCall {
            // The time is stored before the request, so it is recorded even when the request
            // fails.
            userPreferences.setLong("KEY_LAST_GLOBAL_BLOCKLIST_API_CALL", currentTimeMillis())

            val response = if (userPreferences.isPremium()) {
                api.getPremiumGlobalBlocklist(inputStates)
            } else {
                api.getGlobalBlocklist(inputStates)
            }

            // A null or empty list leaves both the existing table and the fetched flag untouched.
            response.blocklist?.let { blocklist ->
                if (blocklist.isNotEmpty()) {
                    userPreferences.setBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED, true)

                    globalBlockedDao.deleteAll()
                    globalBlockedDao.insertAll(blocklist)
                }
            }
        }
    }

    fun observeAll() = globalBlockedDao.getAll()

    suspend fun getBlocklistItem(keyword: String, type: Int) =
        globalBlockedDao.findByKeywordAndType(keyword, type)
}
