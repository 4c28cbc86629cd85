/*
 * Keeps focus-time records in the local DAO and, depending on isSyncAllowed, also sends saves and
 * deletions to the API. Deletions set deleted_at on each record instead of removing the row. A
 * record with is_synced = 1 is marked as stored on the server. fetchAndSaveFocusModes replaces
 * every local row with the server's list.
 */
package app.repository

import app.dao.FocusTimeDao
import app.network.ApiService
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import app.util.currentTimestamp
import com.selvetix.data.db.entities.FocusTime

class FocusModeRepository(
    private val api: ApiService,
    private val focusTimeDao: FocusTimeDao,
    private val userPreferences: UserPreferences
) : BaseRepository() {

    fun isSyncAllowed(): Boolean = userPreferences.isPremium()

    suspend fun getUnsyncedFocusTimes(): List<FocusTime> = focusTimeDao.getUnsyncedFocusTimes()

    suspend fun deleteAllActiveFocusModes(softDelete: Boolean?) = safeApiCall {
        val activeFocusModes = filterActive(focusTimeDao.getFocusTimesSync())
        focusTimeDao.upsertAll(activeFocusModes.onEach { it.deleted_at = currentTimestamp() })
        // A null softDelete counts as true. Only records already flagged is_synced == 1 are sent,
        // and the local deleted_at stamp above is written whether or not this call runs.
        if (softDelete != false && !isSyncAllowed()) {
            api.deleteFocusTimes(activeFocusModes.filter { it.is_synced == 1 })
        }
    }

    suspend fun fetchAndSaveFocusModes() {
        safeApiCall {
            val res = api.getFocusTimes()
            userPreferences.setBoolean(PreferenceKeys.FOCUS_MODES_SYNCED, true)
            // The synced flag is set before the table is cleared, and each server record is stored
            // with is_synced = 1.
            focusTimeDao.deleteAll()
            focusTimeDao.insertAll(res.map {
                it.apply { is_synced = 1 }
            })
        }
    }

    fun observeAll() = focusTimeDao.getAll()

    suspend fun getDeletedFocusTimes() = focusTimeDao.getDeletedFocusTimes()

    suspend fun persistFocusTimes(times: List<FocusTime>) {
        focusTimeDao.insertAll(times)
    }

    suspend fun saveFocusTimes(times: List<FocusTime>) {
        safeApiCall {
            persistFocusTimes(times)
            // When isSyncAllowed returns true, the method ends after the local insert and
            // is_synced keeps its incoming value. Otherwise the records are sent, then stored
            // again with is_synced = 1.
            if (isSyncAllowed()) return@safeApiCall

            api.saveFocusTimes(times)

            focusTimeDao.insertAll(times.map {
                it.apply { is_synced = 1 }
            })
        }
    }

    suspend fun deleteAll(list: List<FocusTime>) {
        safeApiCall {
            val deletedFocusModes = list.map { it.apply { deleted_at = currentTimestamp() } }
            focusTimeDao.insertAll(deletedFocusModes)

            // The same objects in list were stamped above, so the API receives them with
            // deleted_at already set.
            if (isSyncAllowed()) return@safeApiCall

            val syncedFocusModes = list.filter { it.is_synced == 1 }
            if (syncedFocusModes.isNotEmpty()) {
                api.deleteFocusTimes(syncedFocusModes)
            }

            focusTimeDao.upsertAll(deletedFocusModes)
        }
    }
}
