package app.dao;

import com.selvetix.data.db.entities.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UserDao extends BaseDao<User> {
    Flow<User> getAllUsers();

    /**
     * Suspending from Kotlin, this returns Object and resumes through the trailing Continuation.
     */
    Object updateUserDetails(int id, String uid, String username, Continuation<? super Unit> continuation);

}
