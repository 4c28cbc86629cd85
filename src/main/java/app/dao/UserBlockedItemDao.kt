package app.dao

import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.Flow

/**
 * The user's block and white lists, implemented by [UserBlockedItemDaoImpl]. Rows are soft-deleted
 * by stamping deleted_at; the lookups and flows return live rows only.
 */
interface UserBlockedItemDao {
    suspend fun insertAll(items: List<@JvmWildcard UserBlockedItem>): List<Long>

    suspend fun upsertAll(items: List<@JvmWildcard UserBlockedItem>)

    suspend fun deleteEntities(items: List<@JvmWildcard UserBlockedItem>)

    suspend fun update(items: List<@JvmWildcard UserBlockedItem>): Int

    fun deleteAll()

    /** The soft-deleted items. */
    suspend fun getDeletedItems(): List<UserBlockedItem>

    /** The items not yet sent to the server. */
    suspend fun getUnsyncedItems(): List<UserBlockedItem>

    suspend fun getByKey(needle: String): UserBlockedItem?

    suspend fun getByKeyAndType(needle: String, type: Int): UserBlockedItem?

    fun getAll(): Flow<List<UserBlockedItem>>

    /** Live items of the given types, leaving out those with access_type 2. */
    fun getByTypes(types: List<Int>): Flow<List<UserBlockedItem>>
}
