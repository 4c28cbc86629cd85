package app.dao

import com.selvetix.data.db.entities.BlockedDataLog
import kotlinx.coroutines.flow.Flow

/** Implemented by [BlockedDataLogDaoImpl]. */
interface BlockedDataLogDao : BaseDao<BlockedDataLog> {
    fun getAll(): Flow<List<BlockedDataLog>>

    fun deleteAll()

    /**
     * Returns one log whose summary equals the argument, or null when none matches.
     */
    suspend fun findBySummary(summary: String): BlockedDataLog?
}
