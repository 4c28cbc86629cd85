/*
 * Shows blocked apps and keywords in a RecyclerView, kept sorted case-insensitively by display
 * name. updateList sorts the incoming list, diffs it against the current one with DiffUtil, stores
 * it, and then dispatches the changes. onBindViewHolder fills each row with its label, a status
 * image and an icon. Tapping a row's more button hands a copy of its item to the listener's
 * onItemEdit.
 */
package blocklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemUserBlockedBinding
import app.ui2.isValidEmail
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import app.preferences.UserPreferences
import app.preferences.BlockedAppInfo.getPartnerEmail

class BlockedListAdapter(
    private val preferences: UserPreferences,
    private val listener: BlockedItemListener
) : RecyclerView.Adapter<BlockedListAdapter.ViewHolder>() {
    /**
     * Always held in NameComparator order. Only updateList replaces it, so adapter positions match
     * the sorted order.
     */
    private var blockedItems = listOf<UserBlockedItem>()


    /**
     * Without a valid email the status image is cleared, so a recycled holder shows none of its
     * previous item's.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = blockedItems[position]
        val binding = holder.binding
        binding.textAppIdOrKw.text =
            if (item.name.isNullOrBlank()) item.app_id_or_keyword else item.name
        binding.buttonMore.setOnClickListener { onItemClicked(this, item, it) }
        if (getPartnerEmail(preferences)?.isValidEmail() == true) {
            // Only runs when the stored partner email is valid. request_type 1 shows the pending
            // icon, 2 shows the delete-request icon, and any other value shows nothing.
            val res = when (item.request_type) {
                1 -> R.drawable.ic_pending
                2 -> R.drawable.ic_request_delete
                else -> android.R.color.transparent
            }
            binding.imageLeft.setImageResource(res)
        } else binding.imageLeft.setImageResource(android.R.color.transparent)
        // An item with no name is shown with the web icon. For a named item, app_id_or_keyword is
        // looked up as a package name. If that lookup throws, for example because the package is
        // not installed, the blocker icon is shown instead.
        if (item.name.isNullOrEmpty())
            binding.imageViewIcon.setImageResource(R.drawable.ic_www)
        else
            runCatching {
                binding.imageViewIcon.setImageDrawable(
                    binding.root.context.packageManager.getApplicationIcon(item.app_id_or_keyword)
                )
            }.onFailure {
                binding.imageViewIcon.setImageResource(R.drawable.ic_blocker)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUserBlockedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun updateList(blockedItem: List<UserBlockedItem>) {
        // Sorting comes before the diff so that the dispatched positions match what gets bound.
        // Example: a named "beta" and an unnamed "Alpha" keyword compare as "alpha" < "beta".
        val newItems = blockedItem.sortedWith(NameComparator())
        // The diff must be computed against the old list before the field is replaced.
        val diffResult = DiffUtil.calculateDiff(BlockedItemDiffCallback(blockedItems, newItems))
        blockedItems = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return blockedItems.size
    }

    class ViewHolder(val binding: ItemUserBlockedBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun onItemClicked(
            adapter: BlockedListAdapter,
            item: UserBlockedItem,
            v: View
        ) {
            // The listener gets a copy rather than the instance bound in the list.
            adapter.listener.onItemEdit(item.copy())
        }
    }

    class NameComparator : Comparator<UserBlockedItem> {
        override fun compare(o1: UserBlockedItem, o2: UserBlockedItem): Int {
            val name1 = if (o1.name.isNullOrEmpty()) o1.app_id_or_keyword else o1.name
            val name2 = if (o2.name.isNullOrEmpty()) o2.app_id_or_keyword else o2.name
            // Lowercasing both keys makes the order ignore case.
            return compareValues(name1.lowercase(), name2.lowercase())
        }
    }
}
