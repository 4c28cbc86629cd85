package ui.addapp

import com.selvetix.data.db.entities.UserBlockedItem

/** Called when a row of the installed-app list is tapped. */
interface NewAppAddListener {
    fun onNewAppAddRequest(userBlockedItem: UserBlockedItem)
}
