/*
 * Shows the installed apps from the shared view model in a bottom sheet, filters them by the
 * search text, and adds a tapped app to a blocklist. The blocklist type comes in through the
 * arguments set by newInstance. onViewCreated wires up the observer and the text listeners. Add
 * requests come back through NewAppAddListener, and each one is checked for duplicates before it
 * is saved and the sheet is dismissed.
 */
package ui.addapp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.databinding.BaseSearchListBinding
import app.ui2.makeGone
import app.ui2.show
import app.ui2.showToast
import blocklist.BlocklistViewModel
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BindingBottomSheetFragment

class DialogAddNewApp : BindingBottomSheetFragment<BaseSearchListBinding>(), NewAppAddListener  {

    companion object {
        /**
         * Stores the type under the same key that blocklistType reads back.
         */
        fun newInstance(type: Int): DialogAddNewApp {
            val dialog = DialogAddNewApp()
            val args = Bundle()
            args.putInt("KEY_BLOCKLIST_TYPE", type)
            dialog.arguments = args
            return dialog
        }

        /**
         * Runs on each installedApps emission: puts the app count in the hint and hides the
         * progress bar. It hides the empty-state text when there are apps, then reapplies the
         * current search text so an active filter survives a refresh.
         */
        private fun onAppsChanged(
            fragment: DialogAddNewApp,
            binding: BaseSearchListBinding,
            list: List<UserBlockedItem>
        ) {
            binding.editTextSearch.hint = "جستجو (${list.size} برنامه)"
            fragment.adapter.submitList(list)
            binding.progressBar.makeGone()
            binding.textViewNoData.isGone = list.isNotEmpty()
            binding.editTextSearch.text?.apply { fragment.filterApps(this.toString()) }
        }

        private fun onClearClicked(binding: BaseSearchListBinding, it: View) {
            binding.editTextSearch.setText(null)
        }
    }

    override val layoutId = R.layout.dialog_add_new_app

    // Shared with the hosting activity
    private val viewModel: BlocklistViewModel by sharedViewModel()

    private val adapter by lazy { AppListRecyclerAdapter(this) }

    private val blocklistType: Int by lazy {
        arguments?.getInt("KEY_BLOCKLIST_TYPE")!!
    }

    /**
     * Returns the message to show for a duplicate, or null when the item may be saved. It checks
     * in this order: findItem with 12, findItem with no second argument, and then getBlocklistItem
     * with 6, but only for blocklist type 2.
     */
    private suspend fun isAlreadyExists(item: UserBlockedItem): String? {
        if (viewModel.findItem(item.app_id_or_keyword, 12) != null)
            return "This app is already exists in your hidden filtered list"
        if (viewModel.findItem(item.app_id_or_keyword) != null)
            return "برنامه از قبل وجود دارد"
        return when (blocklistType) {
            2 -> {
                // The return inside run leaves isAlreadyExists itself, so any non-null result ends
                // the check with that message.
                viewModel.getBlocklistItem(item.app_id_or_keyword, 6)?.run {
                    return "برنامه قبلاً توسط ما مسدود شده است"
                }
                null
            } else -> null
        }
    }

    /**
     * Matches names case-insensitively as substrings, and shows an empty list while no apps are
     * loaded yet.
     */
    private fun filterApps(s: String) {
        adapter.submitList(
            viewModel.installedApps.value?.filter { it.name?.contains(s, ignoreCase = true) == true }
                ?: emptyList()
        )
    }

    /**
     * Two listeners are attached: the lambda refilters after each edit, and SearchTextWatcher
     * toggles the clear button.
     */
    private fun setupListeners(): TextWatcher = binding.run {
        recyclerView.adapter = adapter
        progressBar.show()
        viewModel.installedApps.observe(viewLifecycleOwner) { onAppsChanged(this@DialogAddNewApp, this, it) }
        imageViewClearSearch.setOnClickListener { onClearClicked(this, it) }
        editTextSearch.addTextChangedListener(afterTextChanged = { filterApps(it.toString()) })
        val watcher = SearchTextWatcher(this)
        editTextSearch.addTextChangedListener(watcher)
        watcher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onNewAppAddRequest(userBlockedItem: UserBlockedItem) {
        // Runs on the main dispatcher because the toast and dismiss touch the UI; the suspend
        // lookups run inside this coroutine.
        lifecycleScope.launch(Dispatchers.Main) {
            val checkResult = isAlreadyExists(userBlockedItem)
            if (checkResult == null) {
                // The type is set only after the checks pass, so the item is saved under this
                // dialog's blocklist.
                userBlockedItem.type = blocklistType
                viewModel.saveBlockedItem(activity?.supportFragmentManager!!, userBlockedItem)
                dismiss()
            } else {
                showToast(checkResult)
            }
        }
    }

    private class SearchTextWatcher(private val binding: BaseSearchListBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Hides the clear button while the field is empty and shows it once it holds text.
            binding.imageViewClearSearch.isGone =
                (s?.isNotEmpty() ?: false).not()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }
}
