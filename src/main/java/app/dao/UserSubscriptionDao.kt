package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.flow.Flow

@Dao
interface UserSubscriptionDao : BaseDao<UserSubscription> {
    @Query("DELETE FROM user_subscriptions")
    suspend fun clearAll()

    @Query("SELECT * FROM user_subscriptions")
    fun getAll(): Flow<List<UserSubscription>>
}
