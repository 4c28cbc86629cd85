package app.repository

import app.dao.UserBlockedItemDao
import app.network.ApiService
import app.preferences.UserPreferences
import app.ui2.currentDateTime
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.Flow

class UserBlocklistRepository(
    private val api: ApiService,
    private val dao: UserBlockedItemDao,
    private val userPreferences: UserPreferences
) : BaseRepository() {

    /**
     * Deletion only stamps deleted_at. The stamped items are written locally first, so they are
     * kept even if the backend call fails.
     */
    suspend fun deleteAll(items: List<UserBlockedItem>) {
        safeApiCall {
            val deleted = items.map {
                // This changes the caller's objects, so deleted holds the same instances as items.
                it.deleted_at = currentDateTime()
                it
            }
            dao.insertAll(deleted)

            // While the fetched-once flag is set, only the local write above takes place.
            if (userPreferences.isBlocklistFetchedOnce()) return@safeApiCall

            // Only items already stored on the backend need a remote delete
            if (items.filter { it.is_synced == 1 }.isNotEmpty()) {
                // Icons are stripped from the copies sent to the backend
                api.deleteBlockedItems(deleted.map { it.copy().apply { this.icon = null } })
            }

            dao.upsertAll(deleted)
        }
    }

    suspend fun fetchAndSave(replace: Boolean) {
        if (userPreferences.isBlocklistFetchedOnce()) return
        safeApiCall {
            val remoteData = api.fetchBlocklist()
            // The flag is set before anything is stored.
            userPreferences.setBoolean("IS_USER_BLOCKLIST_FETCHED_ONCE2", true)

            // Replacing drops all local entries before the remote list is stored
            if (replace) dao.deleteAll()

            // Remote entries are stored with is_synced = 1, so deleting them later also issues a
            // backend delete.
            remoteData.blocklist.onEach { it.is_synced = 1 }.let {
                dao.insertAll(it)
            }
        }
    }

    /**
     * A null type looks the key up across all types.
     */
    suspend fun findItem(key: String, type: Int? = null): UserBlockedItem? {
        return if (type != null) dao.getByKeyAndType(key, type)
        else dao.getByKey(key)
    }

    fun observeByTypes(types: List<Int>): Flow<List<UserBlockedItem>> {
        return dao.getByTypes(types)
    }

    suspend fun getDeletedItems(): List<UserBlockedItem> {
        return dao.getDeletedItems()
    }

    suspend fun getUnsyncedItems(): List<UserBlockedItem> {
        return dao.getUnsyncedItems()
    }

    suspend fun save(items: List<UserBlockedItem>) {
        safeApiCall {
            dao.insertAll(items)
            if (userPreferences.isBlocklistFetchedOnce()) return@safeApiCall
            // Icons are stripped from the copies sent to the backend
            api.syncBlockedItems(items.map { it.copy().apply { this.icon = null } })
            // Store the items as synced once the backend accepted them
            items.map {
                // This is reached only if the backend sync did not throw.
                it.is_synced = 1
                it
            }.let {
                dao.upsertAll(it)
            }
        }
    }

    suspend fun replaceAll(items: List<UserBlockedItem>) {
        dao.insertAll(items)
    }

}
