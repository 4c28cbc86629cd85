package com.selvetix.services

import android.content.Context
import app.preferences.UserPreferences
import com.google.gson.Gson
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.model.AdditionalData
import notifications.deleteUserAccount
import notifications.saveNotification
import notifications.syncItems
import notifications.updateUser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the pushes (OneSignal's notification service extension, named in the manifest). The payload's
 * additional data ([AdditionalData]) may carry the user, the settings, the lists, the focus times and the
 * subscriptions to store; type [DELETE_ACCOUNT] deletes the account's data. A push that is visible is stored in
 * the notification list and displayed; a numeric type is the id of the partner request it asks to answer.
 */
class FirebaseMessagingHandler : OneSignal.OSRemoteNotificationReceivedHandler, KoinComponent {

    private val database: AppDatabase by inject()
    private val preferences: UserPreferences by inject()

    fun notificationDao() = database.notificationDao()

    fun userDao() = database.userDao()

    /** The account's rows in the local database. */
    fun userDataStore() = UserDataStore(database)

    /** The session: the sign-in and the settings. */
    fun sessionStore() = preferences

    override fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notification = notificationReceivedEvent.notification
        val data = notification.additionalData?.let { Gson().fromJson(it.toString(), AdditionalData::class.java) } ?: AdditionalData()
        if (data.type == DELETE_ACCOUNT) {
            deleteUserAccount()
            notificationReceivedEvent.complete(null)
            return
        }
        data.user?.let { updateUser(it) }
        data.preferences?.let { preferences.savePreferences(it) }
        database.userBlockedItemDao().syncItems(data.blocked_items)
        database.globalBlockedDao().syncItems(data.global_blocklist)
        // An absent list leaves the table alone; a present, empty one clears it.
        data.focus_modes?.let { database.focusTimeDao().syncItems(it) }
        data.user_subscriptions?.let { database.userSubscriptionDao().syncItems(it) }
        if (data.is_visible == false) {
            notificationReceivedEvent.complete(null)
            return
        }
        saveNotification(notification, data.type?.toIntOrNull() ?: -1)
        notificationReceivedEvent.complete(notification)
    }

    /** Empties every table of the local database. */
    class UserDataStore(private val database: AppDatabase) {
        fun clear() = database.clearAllTables()
    }

    companion object {
        const val DELETE_ACCOUNT = "delete_account"
    }
}
