package app.redirect

import android.os.Bundle
import android.view.View
import app.blocker.BlockingViewModel
import app.databinding.UninstallTimeLayoutBinding
import app.repository.customRedirectUrl
import app.ui2.isValidUrl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/** Edits the page a blocked website is redirected to (KEY_CUSTOM_REDIRECT_URL_ON_BLOCK). */
class CustomRedirectDialog : ViewModelBottomSheetFragment<UninstallTimeLayoutBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_set_custom_redirect_url

    override val viewModel: BlockingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInputLayout.editText?.setText(viewModel.userPreferences.customRedirectUrl())
        binding.buttonSave.setOnClickListener { save() }
    }

    private fun save() {
        val url = binding.textInputLayout.editText?.text?.toString()?.trim().orEmpty()
        if (!url.isValidUrl()) {
            binding.textInputLayout.error = "Please enter a valid URL"
            return
        }
        viewModel.saveUserValue("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK", url)
        dismiss()
    }
}
