package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.selvetix.data.db.entities.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<User> {
    @Query("SELECT * FROM user")
    fun getAllUsers(): Flow<User>

    /** The signed-in user; the table holds at most the one who logged in. */
    @Query("SELECT * FROM user LIMIT 1")
    fun observeUser(): Flow<User>

    @Query("UPDATE user SET name = :name, email = :email WHERE id = :id")
    suspend fun updateUserDetails(id: Int, name: String?, email: String?)
}
