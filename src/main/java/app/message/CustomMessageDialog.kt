package app.message

import android.os.Bundle
import android.view.View
import app.blocker.BlockingViewModel
import app.databinding.UninstallTimeBaseBinding
import app.repository.customMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/** Edits the message the blocked screen shows (KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE). */
class CustomMessageDialog : ViewModelBottomSheetFragment<UninstallTimeBaseBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_set_custom_blocked_msg

    override val viewModel: BlockingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInputLayout.editText?.setText(viewModel.userPreferences.customMessage())
        binding.buttonSave.setOnClickListener { save() }
    }

    private fun save() {
        val message = binding.textInputLayout.editText?.text?.toString()?.trim().orEmpty()
        if (message.isEmpty()) {
            binding.textInputLayout.error = "Please enter a message"
            return
        }
        viewModel.saveUserValue("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", message)
        dismiss()
    }
}
