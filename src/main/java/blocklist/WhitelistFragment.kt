/*
 * Lists the user's whitelisted apps and keywords from the shared BlocklistViewModel, narrows them
 * by a type chip and a search box, and opens dialogs to add, edit, cancel, resend or delete
 * entries. The observer started in onViewCreated stores each emitted list in items and then
 * re-applies the current chip and search filter, so both filter methods read the latest list. A
 * speed-dial add button toggles two add buttons. tryAddEntry checks a free-tier limit and the
 * accountability partner before openAddDialog collapses the menu and shows the matching dialog.
 */
package blocklist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.AbstractSearchBinding
import app.blocker.focus.BlockedItemOptionsDialog
import app.ui2.fadeIn
import app.ui2.fadeOnRecyclerScroll
import app.ui2.fadeOutGone
import app.ui2.getLogTag
import app.ui2.getTrimmedText
import app.ui2.isValidEmail
import app.ui2.makeGone
import app.ui2.showToast
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import ui.addapp.DialogAddNewApp
import ui.addkeyword.DialogAddKeyword
import ui.base.BaseBindingFragment

// Item types: 4 = apps, 3 = keywords
class WhitelistFragment : BaseBindingFragment<BlocklistViewModel, AbstractSearchBinding>(R.layout.fragment_blocklist), BlockedItemListener, ChipGroup.OnCheckedChangeListener {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity rather than to
     * this fragment.
     */
    override val viewModel: BlocklistViewModel by sharedViewModel()

    /**
     * Set true before the toggleFabMenu call in setupViews, so that call collapses the menu, hiding
     * the add buttons on each new view.
     */
    private var fabExpanded = true
    /**
     * Last full list from the observer, never filtered; the filters and the limit check in
     * tryAddEntry read it. It is empty until the first emission.
     */
    private var items = listOf<UserBlockedItem>()
    /**
     * Built on first access in setupViews, with this fragment as the listener for row actions.
     */
    private val adapter by lazy { BlockedListAdapter(premiumState, this) }

    private val premiumState by inject<UserPreferences>()
    
    /**
     * Views and listeners are set up before the observer starts, so the adapter is attached before
     * the first list arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        startObservers()
    }

    /**
     * When no chip is checked, the empty search term lists every type.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) = when (group.checkedChipId) {
        binding.appsChip.id -> filterItemsByType(4)
        binding.keywordsChip.id -> filterItemsByType(3)
        else -> applySearchFilter("")
    }

    private fun startObservers() = lifecycleScope.launch {
        // Observing with viewLifecycleOwner ties the subscription to the fragment's view, not to
        // the fragment itself.
        viewModel.getUserBlocklistByType(listOf(3, 4)).asLiveData().observe(viewLifecycleOwner) { items ->
            binding.textViewNoData.isVisible = items.isEmpty()
            // With exactly 20 items the search bar stays hidden; with 21 it is shown.
            binding.searchLayout.isVisible = items.size > 20
            binding.appsChip.text = "برنامه ها (${items.filter { it.type == 4 }.size})"
            binding.keywordsChip.text = "کلمات کلیدی (${items.filter { it.type == 3 }.size})"
            adapter.updateList(items)
            this@WhitelistFragment.items = items
            binding.editTextSearch.text?.toString()?.let { applySearchFilter(it) }
            // This block runs last, so its chip filter is what the adapter ends up showing.
            when (binding.chipGroup.checkedChipId) {
                binding.appsChip.id -> filterItemsByType(4)
                binding.keywordsChip.id -> filterItemsByType(3)
                else -> applySearchFilter("")
            }
        }
    }

    override fun onCancelRequest(userBlockedItem: UserBlockedItem) {
        viewModel.cancelRequest(userBlockedItem, childFragmentManager)
    }

    override fun onDeleteRequest(userBlockedItem: UserBlockedItem) {
        viewModel.deleteBlockedItem(childFragmentManager, userBlockedItem)
    }

    override fun onItemEdit(userBlockedItem: UserBlockedItem) {
        // Passes a copy, so edits in the dialog act on a separate instance from the one held in
        // items.
        BlockedItemOptionsDialog.newInstance(userBlockedItem.copy(), this).show(childFragmentManager, getLogTag())
    }

    override fun onResendRequest(userBlockedItem: UserBlockedItem) {
        viewModel.saveBlockedItem(childFragmentManager, userBlockedItem, true)
    }

    private fun filterItemsByType(itemType: Int) {
        val userInput = binding.editTextSearch.getTrimmedText()
        // Matches on name, or on app_id_or_keyword when name is null or empty, ignoring case. It
        // also applies the search text while the search bar is hidden. For example, type 4 with
        // input "chr" keeps an app named "Chrome".
        val filteredItems = items.filter { item -> item.type == itemType && (if (item.name.isNullOrEmpty()) item.app_id_or_keyword else item.name)!!.contains(userInput, true) }
        binding.textViewNoData.isVisible = filteredItems.isEmpty()
        adapter.updateList(filteredItems)
    }

    private fun applySearchFilter(searchTerm: String) {
        // 0 stands for no chip checked and matches any type.
        val currentSelection = when (binding.chipGroup.checkedChipId) {
            binding.appsChip.id -> 4
            binding.keywordsChip.id -> 3
            else -> 0
        }
        // Search only narrows the list while the search bar is visible, which the observer allows
        // only above 20 items; an empty term still applies the chip's type.
        if (binding.searchLayout.isVisible || searchTerm.isEmpty()) {
            // For example, with the keywords chip checked and the term "bet", only type-3 items
            // whose shown text contains "bet" remain.
            val filteredItems = items.filter { (if (it.name.isNullOrEmpty()) it.app_id_or_keyword else it.name)!!.contains(searchTerm, true) && (currentSelection == 0 || it.type == currentSelection) }
            adapter.updateList(filteredItems)
        }
    }

    private fun setupViews() {
        fabExpanded = true
        toggleFabMenu()
        binding.chipNewApps.makeGone()
        binding.chipGroup.setOnCheckedChangeListener(this)
        // Each edit toggles the clear icon and re-filters through afterTextChanged.
        binding.editTextSearch.addTextChangedListener(onTextChanged = { text, _, _, _ -> binding.imageViewClearSearch.isVisible = !text.isNullOrEmpty() }, afterTextChanged = { applySearchFilter(it.toString()) })
        binding.recyclerView.adapter = adapter
        // When the refresh button is shown, scrolling also fades addAppButton along with the add
        // layout.
        if (premiumState.isRefreshButtonShown()) binding.recyclerView.fadeOnRecyclerScroll(binding.layoutAddButton, binding.addAppButton) else binding.recyclerView.fadeOnRecyclerScroll(binding.layoutAddButton)
    }

    private fun setupClickListeners() {
        binding.addNewButton.setOnClickListener { toggleFabMenu() }
        // Clearing the text fires afterTextChanged with an empty term, which restores the list for
        // the checked chip.
        binding.imageViewClearSearch.setOnClickListener { binding.editTextSearch.setText(null) }
        binding.buttonAddApp.setOnClickListener { tryAddEntry(it.id) }
        binding.buttonAddKeyword.setOnClickListener { tryAddEntry(it.id) }
    }

    /**
     * Validates conditions and opens the add dialog
     * @param id the id of the view that was clicked
     */
    private fun tryAddEntry(id: Int) {

        // The free limit counts both types together, so 6 apps plus 4 keywords block the next add.
        val max = if (premiumState.isPremium()) Int.MAX_VALUE else 10
        val total = items.size
        if (total >= max) {
            showToast("شما می توانید تنها 10 برنامه یا کلمات کلیدی را در نسخه رایگان در فهرست سفید اضافه کنید.")
            return
        }

        val partner = BlockedAppInfo.getAccountabilityPartner(premiumState)
        // A missing partner blocks adding. A partner that is neither a valid email nor "Myself" is
        // also refused. Otherwise the dialog opens.
        if (partner.isNullOrEmpty()) {
            showToast("برای افزودن به فهرست سفید، ابتدا لطفاً یک 'شریک پاسخگویی' را از 'صفحه انسداد' اضافه کنید سپس از این ویژگی استفاده کنید.")
        } else if (!partner.isValidEmail() && partner != "Myself") {
            showToast("برای افزودن به فهرست سفید، لطفاً با گروه پشتیبانی در support@company.example تماس بگیرید، زیرا شریک شما 'گروه پشتیبانی' است.")
        } else openAddDialog(id)
    }

    private fun toggleFabMenu() {
        if (!fabExpanded) {
            fabExpanded = true
            // rotationBy adds 45 degrees to the current angle, while the collapse branch resets to
            // 0 with an absolute rotation.
            binding.addNewButton.animate().rotationBy(45F)
            binding.buttonAddApp.fadeIn()
            binding.buttonAddKeyword.fadeIn()
        } else {
            fabExpanded = false
            binding.addNewButton.animate().rotation(0F)
            binding.buttonAddApp.fadeOutGone()
            binding.buttonAddKeyword.fadeOutGone()
        }
    }

    private fun openAddDialog(id: Int) {
        // The add buttons are only clickable while the menu is expanded, so this call collapses
        // it.
        toggleFabMenu()
        // The arguments are the item types: 4 for apps, 3 for keywords.
        val dialog = if (id == binding.buttonAddApp.id) DialogAddNewApp.newInstance(4) else DialogAddKeyword.newInstance(3)
        dialog.show(childFragmentManager, getLogTag())
    }
}
