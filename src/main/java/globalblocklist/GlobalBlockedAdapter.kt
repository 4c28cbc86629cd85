package globalblocklist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GlobalBlockedItemBinding
import com.selvetix.data.db.entities.GlobalBlockedItem

/** Rows of the global block list: keyword and type. */
class GlobalBlockedAdapter : RecyclerView.Adapter<GlobalBlockedAdapter.ViewHolder>() {
    private var items = listOf<GlobalBlockedItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<GlobalBlockedItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(GlobalBlockedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textKeyword.text = items[position].keyword
        holder.binding.textType.text = items[position].type.toString()
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: GlobalBlockedItemBinding) : RecyclerView.ViewHolder(binding.root)
}
