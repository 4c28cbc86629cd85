package ui.addkeyword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.AbstractKeywordSheetBinding
import app.ui2.getTrimmedText
import app.ui2.showToast
import blocklist.BlocklistViewModel
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BindingBottomSheetFragment

/**
 * Adds a keyword or website to the block list (type 1) or the white list (type 3), through the
 * same rules as an added app (BlocklistViewModel.saveBlockedItem).
 */
class DialogAddKeyword : BindingBottomSheetFragment<AbstractKeywordSheetBinding>() {

    companion object {
        fun newInstance(type: Int) = DialogAddKeyword().apply {
            arguments = Bundle().apply { putInt("KEY_BLOCKLIST_TYPE", type) }
        }
    }

    override val layoutId = R.layout.dialog_add_new_keyword

    private val viewModel: BlocklistViewModel by sharedViewModel()

    private val blocklistType: Int by lazy { requireArguments().getInt("KEY_BLOCKLIST_TYPE") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputTextLayout.hint = "Keyword or website"
        binding.buttonAddKeyword.setOnClickListener { addKeyword() }
    }

    private fun addKeyword() {
        val keyword = binding.editTextKeyword.getTrimmedText()
        if (keyword.isEmpty()) {
            binding.inputTextLayout.error = "Please enter a keyword or website"
            return
        }
        lifecycleScope.launch {
            if (viewModel.findItem(keyword) != null) {
                showToast("This keyword or website is already in your list")
                return@launch
            }
            // An item without a name is a keyword or website.
            val item = UserBlockedItem(viewModel.userPreferences.getUserId(), null, keyword, blocklistType)
            viewModel.saveBlockedItem(requireActivity().supportFragmentManager, item)
            dismiss()
        }
    }
}
