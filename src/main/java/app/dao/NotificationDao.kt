package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.selvetix.data.db.entities.Notification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao : BaseDao<Notification> {
    @Query("DELETE FROM notifications")
    suspend fun purge()

    /** Removes the notifications whose Android notification id lies in from..to. */
    @Query("DELETE FROM notifications WHERE androidNotificationId BETWEEN :from AND :to")
    suspend fun deleteRange(from: Int, to: Int)

    /** Newest first. */
    @Query("SELECT * FROM notifications ORDER BY rowid DESC")
    fun getAll(): Flow<List<Notification>>

    /** The number of unread notifications. */
    @Query("SELECT COUNT(*) FROM notifications WHERE is_read = 0")
    fun getCount(): Flow<Int>
}
