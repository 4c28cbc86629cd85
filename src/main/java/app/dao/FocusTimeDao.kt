package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.flow.Flow

/**
 * getAll streams table changes, while the three suspend getters each return a single list.
 */
@Dao
interface FocusTimeDao : BaseDao<FocusTime> {
    @Query("SELECT * FROM focus_times WHERE deleted_at IS NULL")
    fun getAll(): Flow<List<FocusTime>>

    @Query("DELETE FROM focus_times")
    fun deleteAll()

    /** The soft-deleted focus times. */
    @Query("SELECT * FROM focus_times WHERE deleted_at IS NOT NULL")
    suspend fun getDeletedFocusTimes(): List<FocusTime>

    /** The focus times not yet sent to the server. */
    @Query("SELECT * FROM focus_times WHERE is_synced = 0")
    suspend fun getUnsyncedFocusTimes(): List<FocusTime>

    /** The focus times that are not deleted. */
    @Query("SELECT * FROM focus_times WHERE deleted_at IS NULL")
    suspend fun getFocusTimesSync(): List<FocusTime>
}
