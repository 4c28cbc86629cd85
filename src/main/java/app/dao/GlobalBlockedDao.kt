package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.selvetix.data.db.entities.GlobalBlockedItem
import kotlinx.coroutines.flow.Flow

/** The global blocklist. Items the server deleted are kept with deletedAt set and not read back. */
@Dao
interface GlobalBlockedDao : BaseDao<GlobalBlockedItem> {
    @Query("DELETE FROM protection_blacklist")
    fun deleteAll()

    @Query("SELECT * FROM protection_blacklist WHERE deletedAt IS NULL")
    fun getAll(): Flow<List<GlobalBlockedItem>>

    @Query("SELECT * FROM protection_blacklist WHERE keyword = :keyword AND type = :type AND deletedAt IS NULL")
    suspend fun findByKeywordAndType(keyword: String, type: Int): GlobalBlockedItem?
}
