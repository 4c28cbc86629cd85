package blocklist

import androidx.recyclerview.widget.DiffUtil
import com.selvetix.data.db.entities.UserBlockedItem

/**
 * A row is the same item when id/keyword and type match; its contents also compare name and the
 * pending request.
 */
class BlockedItemDiffCallback(
    private val oldList: List<UserBlockedItem>,
    private val newList: List<UserBlockedItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.app_id_or_keyword == new.app_id_or_keyword && old.type == new.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
