/*
 * Extension functions that write pushed notification, user, blocked-item, focus-time and
 * subscription data to local storage. Each launches its own coroutine on the IO dispatcher and
 * returns at once, so callers continue before the write finishes. Only deleteUserAccount hands
 * back the Job, which a caller could join.
 */
package notifications

import app.dao.FocusTimeDao
import app.dao.GlobalBlockedDao
import app.dao.UserBlockedItemDao
import app.dao.UserSubscriptionDao
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.GlobalBlockedItem
import com.selvetix.data.db.entities.Notification
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.services.FirebaseMessagingHandler
import com.onesignal.OSNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FirebaseMessagingHandler.saveNotification(notification: OSNotification, requestId: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        // The type is null when the notification has no additional data.
        notificationDao().insert(
            Notification(
                id = notification.notificationId,
                title = notification.title,
                message = notification.body,
                type = notification.additionalData?.optString("type"),
                requestId = requestId,
                longMessage = notification.groupMessage,
            )
        )
    }
}

fun FirebaseMessagingHandler.updateUser(user: User) {
    CoroutineScope(Dispatchers.IO).launch {
        // A user without an id is skipped, and nothing is updated.
        user.id?.let { userDao().updateUserDetails(it, user.name, user.email) }
    }
}

// Items that are not deleted go through insertAll, soft-deleted ones through upsertAll.
fun GlobalBlockedDao.syncItems(items: List<GlobalBlockedItem>?) {
    CoroutineScope(Dispatchers.IO).launch {
        // A null list changes nothing. An empty list runs both calls with empty lists and leaves
        // existing rows in place.
        items?.let {
            insertAll(it.filter { item -> item.deletedAt == null })
            upsertAll(it.filter { item -> item.deletedAt != null })
        }
    }
}

/**
 * Follows the same split as the global version, keyed on deleted_at.
 */
fun UserBlockedItemDao.syncItems(items: List<UserBlockedItem>?) {
    CoroutineScope(Dispatchers.IO).launch {
        items?.let {
            insertAll(it.filter { item -> item.deleted_at == null })
            upsertAll(it.filter { item -> item.deleted_at != null })
        }
    }
}

fun FocusTimeDao.syncItems(focusTimes: List<FocusTime>?) {
    CoroutineScope(Dispatchers.IO).launch {
        // Unlike the blocked-item syncs, a null or empty list wipes the table here.
        if (focusTimes.isNullOrEmpty()) {
            deleteAll()
        } else {
            // Both writes run in order within one coroutine, so upserts of deleted rows come after
            // the inserts.
            insertAll(focusTimes.filter { it.deleted_at == null })
            upsertAll(focusTimes.filter { it.deleted_at != null })
        }
    }
}

fun UserSubscriptionDao.syncItems(subscriptions: List<UserSubscription>?) {
    CoroutineScope(Dispatchers.IO).launch {
        // A null or empty list clears all subscriptions.
        if (subscriptions.isNullOrEmpty()) {
            clearAll()
        } else {
            insertAll(subscriptions.filter { it.deletedAt == null })
            upsertAll(subscriptions.filter { it.deletedAt != null })
        }
    }
}

/**
 * The two stores are cleared one after the other in the same coroutine.
 */
fun FirebaseMessagingHandler.deleteUserAccount() = CoroutineScope(Dispatchers.IO).launch {
    userDataStore().clear()
    sessionStore().clear()
}
