package ui.addapp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DebugAppItemBinding
import com.selvetix.data.db.entities.UserBlockedItem

/**
 * Installed apps offered for the block or white list: icon, name and package per row, sorted by
 * name; a tap hands the app to the listener.
 */
class AppListRecyclerAdapter(private val listener: NewAppAddListener) :
    RecyclerView.Adapter<AppListRecyclerAdapter.ViewHolder>() {
    private var items = listOf<UserBlockedItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<UserBlockedItem>) {
        items = list.sortedBy { it.name?.lowercase() }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DebugAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textAppName.text = item.name
        holder.binding.textPackageName.text = item.app_id_or_keyword
        holder.binding.imageViewIcon.setImageDrawable(item.icon)
        holder.binding.root.setOnClickListener { listener.onNewAppAddRequest(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: DebugAppItemBinding) : RecyclerView.ViewHolder(binding.root)
}
