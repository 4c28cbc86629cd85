package blocklist

import com.selvetix.data.db.entities.UserBlockedItem

/**
 * Actions on one row of the block or white list: the row's "more" button (onItemEdit) and the
 * choices of the options sheet that it opens.
 */
interface BlockedItemListener {
    fun onItemEdit(userBlockedItem: UserBlockedItem)
    fun onCancelRequest(userBlockedItem: UserBlockedItem)
    fun onResendRequest(userBlockedItem: UserBlockedItem)
    fun onDeleteRequest(userBlockedItem: UserBlockedItem)
}
