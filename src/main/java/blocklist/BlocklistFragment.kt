/*
 * Shows the user's blocked apps, keywords and newly installed apps in one list, with chip and text
 * filters, a floating add menu and per-item dialogs. On view creation it wires views and
 * listeners, loads launchable apps into the view model on an IO coroutine, and observes the
 * blocklist. Each blocklist emission updates the counts, stores the items in allItems and
 * reapplies the current chip and search filters. Both filter functions read allItems and push
 * their result to the adapter. isFabMenuOpen is the shared state that toggleFabMenu flips to show
 * or hide the add buttons.
 */
package blocklist

import ui.addapp.DialogAddNewApp
import ui.addkeyword.DialogAddKeyword
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingFragment
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.isWhitelistedItem
import com.google.android.material.chip.ChipGroup
import app.databinding.AbstractSearchBinding as FragmentBlocklistBinding
import extensions.fadeInVisible
import extensions.fadeOnScroll
import extensions.fadeOutInvisible
import extensions.getDefaultBrowserPackage
import extensions.getDefaultSmsPackage
import extensions.getDialerPackage
import extensions.getHomeLauncherPackage
import extensions.getTrimmedText
import extensions.logTag
import extensions.queryLaunchableActivities
import extensions.showSnackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.blocker.focus.BlockedItemOptionsDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.preferences.UserPreferences
import util.coroutineErrorHandler

// Item types: 2 = app, 1 = keyword, 5 = newly installed app.
class BlocklistFragment : BaseBindingFragment<BlocklistViewModel, FragmentBlocklistBinding>(
    R.layout.fragment_blocklist
),
    BlockedItemListener, ChipGroup.OnCheckedChangeListener {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments of
     * the same activity get the same instance.
     */
    override val viewModel: BlocklistViewModel by sharedViewModel()

    /**
     * Created on first use in setupViews; prefs is injected lazily as well, so the order of these
     * declarations does not matter.
     */
    private val adapter: BlockedListAdapter by lazy {
        BlockedListAdapter(prefs, this)
    }

    private val prefs: UserPreferences by inject()

    /**
     * Holds the last emitted blocklist and is the source for both filters; it stays empty until
     * the first emission, so the free-tier limit check sees 0 before then.
     */
    private var allItems: List<UserBlockedItem> = emptyList()
    /**
     * The toggleFabMenu(forceClose = true) call in setupViews closes the menu, leaving the add
     * buttons hidden and the main button unrotated.
     */
    private var isFabMenuOpen = true

    // -----------------------------------------------------

    private fun loadAllApps() {
        // Runs on IO because PackageManager queries and label or icon loading are slow; if the
        // fragment has no context, it returns before posting anything.
        lifecycleScope.launch(Dispatchers.IO + coroutineErrorHandler()) {
            val packageManager = context?.packageManager ?: return@launch

            // Packages that are never offered for blocking
            val defaultExclusions = listOfNotNull(
                context?.packageName,
                "com.android.contacts",
                "com.google.android.contacts",
                "com.samsung.android.contacts",
                "com.samsung.android.app.contacts",
                getDefaultBrowserPackage(),
                getDialerPackage(),
                getDefaultSmsPackage(),
                getHomeLauncherPackage(),
            )

            // Launchable apps, minus the excluded packages
            val appInfoList = queryLaunchableActivities()?.map { info ->
                UserBlockedItem(
                    prefs.getUserId(), info.loadLabel(packageManager).toString(),
                    info.activityInfo.packageName, 2
                ).apply { icon = info.loadIcon(packageManager) }
            }?.filterNot { defaultExclusions.contains(it.app_id_or_keyword) }

            // postValue is used because this runs off the main thread; if
            // queryLaunchableActivities returns null, null is posted.
            viewModel.mutableInstalledApps.postValue(appInfoList)
        }
    }

    // -----------------------------------------------------

    /**
     * Show the add dialog for the clicked button [viewId] (app or keyword)
     */
    private fun showAddDialog(viewId: Int) {
        // Counts items of every type, including newly installed apps. With 9 items a free user
        // gets the dialog; with 10 they get the snackbar instead.
        if (!prefs.isPremium() && allItems.size >= 10) {
            showSnackbar("You can block up to 10 apps or keywords in the free version.")
        } else {
            // The add buttons are shown only while the menu is open, so this toggle closes it. The
            // app button opens DialogAddNewApp with type 2; any other id opens the keyword dialog
            // with type 1.
            toggleFabMenu()
            (if (viewId == binding.buttonAddApp.id) DialogAddNewApp.newInstance(2) else DialogAddKeyword.newInstance(1))
                .show(childFragmentManager, logTag)
        }
    }

    /**
     * Filter current list for given [type] (app or keyword)
     */
    private fun filterListByType(type: Int) {
        // Uses the trimmed search text, so leading and trailing spaces do not stop a match.
        val input = binding.editTextSearch.getTrimmedText()
        val filteredList = allItems.filter {
            // Falls back to the package id or keyword when the name is null or empty. For example,
            // an item with an empty name and keyword "news" matches the input "NEW".
            val nameOrId = it.name?.ifEmpty { it.app_id_or_keyword } ?: it.app_id_or_keyword
            it.type == type && nameOrId.contains(input, ignoreCase = true)
        }
        // Shows the empty-state text when the filter leaves nothing, even if the full list has
        // items.
        binding.textViewNoData.isVisible = filteredList.isEmpty()
        adapter.updateList(filteredList)
    }

    /**
     * Filter current list for given search [input]
     */
    private fun filterListBySearch(input: String) {
        // Typed text is ignored and the list left unchanged while the search layout is hidden; an
        // empty input still applies the chip's type.
        if (binding.searchLayout.visibility != View.VISIBLE && input.isNotEmpty()) {
            // Nothing is filtered or updated here, so the adapter keeps whatever the last filter
            // produced.
            return
        }

        // Get selected filter type from the ChipGroup
        val selectedFilterType = when {
            // Maps the checked chip to an item type; 0 means no chip is checked, and the filter
            // then accepts every type.
            binding.chipGroup.checkedChipId == binding.appsChip.id -> 2
            binding.chipGroup.checkedChipId == binding.keywordsChip.id -> 1
            binding.chipGroup.checkedChipId == binding.chipNewApps.id -> 5
            else -> 0
        }

        // Filter by both search input and selected type
        val filteredList = allItems.filter {
            val nameOrId = it.name?.ifEmpty { it.app_id_or_keyword } ?: it.app_id_or_keyword
            // An empty input matches every item, because contains("") is true. So
            // filterListBySearch("") with no chip checked shows the whole list.
            nameOrId.contains(input, ignoreCase = true) && (selectedFilterType == 0 || it.type == selectedFilterType)
        }

        binding.textViewNoData.isVisible = filteredList.isEmpty()
        // Update the RecyclerView adapter
        adapter.updateList(filteredList)
    }

    // -----------------------------------------------------

    private fun setupClickListeners() {
        binding.run {
            addNewButton.setOnClickListener { onFabClicked(it) }
            buttonAddApp.setOnClickListener { onAddAppClicked(it) }
            buttonAddKeyword.setOnClickListener { onAddKeywordClicked(it) }
            imageViewClearSearch.setOnClickListener { clearSearchText(it) }
        }
    }

    /**
     * The coroutine only registers the observer. Observation is bound to viewLifecycleOwner, so it
     * stops when the view is destroyed.
     */
    private fun observeBlocklist() = lifecycleScope.launch {
        viewModel.getUserBlocklistByType(listOf(1, 2, 5))
            .asLiveData()
            .observe(viewLifecycleOwner) { userBlocklist ->
                val totalItems = userBlocklist.size
                // Counts feed the chip labels and decide whether the search layout and the
                // new-apps chip are shown.
                val appCount = userBlocklist.count { it.type == 2 }
                val websiteCount = userBlocklist.count { it.type == 1 }
                val updatedAppsCount = userBlocklist.count { it.type == 5 }

                binding.run {
                    // Show or hide based on whether there are items
                    textViewNoData.isVisible = totalItems == 0
                    // Hides the new-apps chip when there are no type 5 items.
                    chipNewApps.isVisible = updatedAppsCount > 0

                    // Show search layout only if both apps and keywords exceed 15 items
                    searchLayout.isVisible = appCount > 15 && websiteCount > 15

                    // Update chip texts with counts
                    appsChip.text = "\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627 ($appCount)"
                    // Each chip label is a fixed string followed by its count in parentheses, e.g.
                    // "(3)" for three items.
                    keywordsChip.text = "\u06a9\u0644\u0645\u0627\u062a \u06a9\u0644\u06cc\u062f\u06cc ($websiteCount)"
                    chipNewApps.text = "\u062a\u0627\u0632\u0647 \u0646\u0635\u0628 \u0634\u062f\u0647 ($updatedAppsCount)"
                }

                // Update the RecyclerView with the user blocklist
                adapter.updateList(userBlocklist)
                // Assigned before the filters below run, because both of them read allItems.
                allItems = userBlocklist

                // Trigger filtering and re-sync with search query
                binding.editTextSearch.text?.toString()?.let { filterListBySearch(it) }
                // This second pass decides what is shown last. With a checked chip, it filters by
                // that type and the trimmed search text. With no chip checked, it passes an empty
                // input, so every item is shown.
                when (binding.chipGroup.checkedChipId) {
                    binding.appsChip.id -> filterListByType(2)
                    binding.keywordsChip.id -> filterListByType(1)
                    binding.chipNewApps.id -> filterListByType(5)
                    else -> filterListBySearch("")
                }
            }
    }

    private fun setupViews() {
        binding.run {
            // Each new view starts with the menu closed, whatever isFabMenuOpen was left at.
            toggleFabMenu(forceClose = true)
            // The fragment itself handles chip changes in onCheckedChanged.
            chipGroup.setOnCheckedChangeListener(this@BlocklistFragment)
            recyclerView.adapter = adapter
            // Shows the clear icon only while the field has text.
            editTextSearch.doOnTextChanged { text, _, _, _ ->
                imageViewClearSearch.isVisible = !text.isNullOrEmpty()
            }
            // Every edit refilters by the raw text. That text is untrimmed, unlike the type
            // filter's input.
            editTextSearch.doAfterTextChanged { input ->
                filterListBySearch(input.toString())
            }
            // When refresh is enabled, addAppButton also fades while the list scrolls.
            if (prefs.isRefreshEnabled()) {
                recyclerView.fadeOnScroll(layoutAddButton, addAppButton)
            } else {
                recyclerView.fadeOnScroll(layoutAddButton)
            }
        }
    }

    // -----------------------------------------------------

    private fun clearSearchText(view: View) {
        // Clearing fires the text listeners from setupViews, which hide the clear icon and
        // refilter with an empty input.
        binding.editTextSearch.setText(null)
    }

    private fun onFabClicked(view: View) {
        toggleFabMenu()
    }

    private fun onAddKeywordClicked(view: View) {
        showAddDialog(view.id)
    }

    private fun onAddAppClicked(view: View) {
        showAddDialog(view.id)
    }

    // -----------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews runs before observeBlocklist, so the adapter is attached and the search
        // listeners exist before the first emission.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        // onResume also calls loadAllApps, so on first display the apps are loaded twice.
        loadAllApps()
        observeBlocklist()
    }

    override fun onResume() {
        super.onResume()
        loadAllApps()
        // The user blocklist is fetched only when the preferences say a sync is needed; the three
        // calls below run on every resume.
        if (viewModel.userPreferences.isSyncNeeded()) viewModel.fetchAndSaveUserBlocklist()
        viewModel.run {
            fetchAndSaveGlobalBlocklist()
            sendUnSyncedUserBlocklist()
            syncDeletedUserBlocklist()
        }
    }

    // -----------------------------------------------------

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // With no chip checked, it shows all types filtered by an empty input and returns early,
        // skipping filterListByType.
        val type: Int = when (group.checkedChipId) {
            binding.appsChip.id -> 2
            binding.keywordsChip.id -> 1
            binding.chipNewApps.id -> 5
            else -> {
                filterListBySearch("")
                return

            }
        }

        filterListByType(type)
    }

    // -----------------------------------------------------

    // --------- Blocked item list click listeners ---------.
    override fun onItemEdit(userBlockedItem: UserBlockedItem) {
        // Passes this fragment along with the item to the options dialog.
        BlockedItemOptionsDialog
            .newInstance(userBlockedItem, this)
            .show(childFragmentManager, logTag)
    }

    override fun onCancelRequest(userBlockedItem: UserBlockedItem) {
        viewModel.cancelRequest(userBlockedItem, childFragmentManager)
    }

    override fun onDeleteRequest(userBlockedItem: UserBlockedItem) {
        viewModel.deleteBlockedItem(childFragmentManager, userBlockedItem)
    }

    override fun onResendRequest(userBlockedItem: UserBlockedItem) {
        // Whitelisted items are resent through saveBlockedItem and all others through
        // deleteBlockedItem, both with the flag set to true.
        if (userBlockedItem.isWhitelistedItem()) {
            viewModel.saveBlockedItem(childFragmentManager, userBlockedItem, true)
        } else {
            viewModel.deleteBlockedItem(childFragmentManager, userBlockedItem, true)
        }
    }

    // -----------------------------------------------------

    private fun toggleFabMenu(forceClose: Boolean = false) {
        // forceClose closes the menu even when it is already closed. Closing sets an absolute
        // rotation of 0, while opening rotates by 45 from that point, so the button alternates
        // between 0 and 45 degrees.
        if (isFabMenuOpen || forceClose) {
            isFabMenuOpen = false
            binding.run {
                addNewButton.animate().rotation(0F)
                buttonAddApp.fadeOutInvisible()
                buttonAddKeyword.fadeOutInvisible()
            }
        } else {
            isFabMenuOpen = true
            binding.run {
                addNewButton.animate().rotationBy(45F)
                buttonAddApp.fadeInVisible()
                buttonAddKeyword.fadeInVisible()
            }
        }
    }
}
