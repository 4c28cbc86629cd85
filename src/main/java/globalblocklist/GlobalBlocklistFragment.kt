/*
 * Shows the global blocklist with a search box that filters items by keyword. onViewCreated sets
 * up the views and starts observing only when the user preferences report a login. Each emitted
 * list is stored in items, shown, then filtered again by the current search text. applySearch
 * works only on the last stored list.
 */
package globalblocklist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.AbstractAppListBinding
import app.ui2.fadeOnRecyclerScroll
import blocklist.BlocklistViewModel
import com.selvetix.R
import com.selvetix.data.db.entities.GlobalBlockedItem
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.preferences.UserPreferences
import ui.base.BaseBindingFragment

class GlobalBlocklistFragment :
    BaseBindingFragment<BlocklistViewModel, AbstractAppListBinding>(R.layout.fragment_g_blocklist) {

    override val viewModel: BlocklistViewModel by sharedViewModel()
    private val adapter by lazy { GlobalBlockedAdapter() }
    private val sessionManager: UserPreferences by inject()

    // لیست آیتم‌ها برای جستجو
    private var items: List<GlobalBlockedItem> = emptyList()

    private fun setupObservers() = lifecycleScope.launch {
        // The observer is tied to the view lifecycle, so updates stop once the fragment's view is
        // destroyed.
        viewModel.getGlobalBlocklist().asLiveData().observe(viewLifecycleOwner) { itemsList ->
            binding.textViewNoData.isVisible = itemsList.isNullOrEmpty()
            binding.editTextSearch.hint = "\u062c\u0633\u062a\u062c\u0648 (${itemsList.size})"
            adapter.submitList(itemsList)
            items = itemsList
            // Reapplies the current query so a new emission does not replace a filtered view with
            // the full list; an empty query matches every item.
            binding.editTextSearch.text?.let { applySearch(it.toString()) }
        }
    }

    private fun setupViews() {
        // ✅ Clear button visibility
        binding.editTextSearch.doOnTextChanged { text, _, _, _ ->
            binding.imageViewClearSearch.isVisible = !text.isNullOrEmpty()
        }

        // ✅ Filter logic
        binding.editTextSearch.doAfterTextChanged { applySearch(it.toString()) }
        // Setting null text fires both listeners, which hide the clear button and refilter with an
        // empty query to show all items.
        binding.imageViewClearSearch.setOnClickListener { binding.editTextSearch.setText(null) }

        // RecyclerView
        binding.recyclerView.adapter = adapter

        binding.recyclerView.fadeOnRecyclerScroll(binding.buttonRefreshList)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sessionManager.isLoggedIn()) {
            setupViews()
            setupObservers()
        }
    }

    // ----------------------------
    // 🔹 جستجو بین آیتم‌ها
    // ----------------------------
    private fun applySearch(text: String) {
        // Case-insensitive substring match, e.g. the query "Ads" keeps an item whose keyword is
        // "myads".
        val filtered = items.filter { it.keyword.contains(text, ignoreCase = true) }
        adapter.submitList(filtered)
    }
}
