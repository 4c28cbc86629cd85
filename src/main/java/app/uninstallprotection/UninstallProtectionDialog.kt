package app.uninstallprotection

import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import app.blocker.BlockingViewModel
import app.databinding.AbstractUninstallProtectionBinding
import app.ui.startActionNewTask
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/**
 * Turns uninstall protection on: choose one day or a number of days, accept the warning (this
 * starts it), then the device-admin instructions.
 */
class UninstallProtectionDialog :
    ViewModelBottomSheetFragment<AbstractUninstallProtectionBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_set_uninstall_protection

    override val viewModel: BlockingViewModel by sharedViewModel()

    private var days = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            showStep(rootChooseLayout)
            oneDayChip.isChecked = true
            customTimeInput.isVisible = false
            oneDayChip.setOnClickListener { customTimeChip.isChecked = false; customTimeInput.isVisible = false }
            customTimeChip.setOnClickListener { oneDayChip.isChecked = false; customTimeInput.isVisible = true }
            nextButton.setOnClickListener { onNext() }
            acceptWarningButton.setOnClickListener { onAccept() }
            openAdminSettingsButton.setOnClickListener {
                context?.startActionNewTask(Settings.ACTION_SECURITY_SETTINGS)
                dismiss()
            }
        }
    }

    private fun onNext() = with(binding) {
        days = if (customTimeChip.isChecked) customTimeInput.text.toString().toIntOrNull() ?: 0 else 1
        if (days < 1) {
            customTimeInput.error = "Please enter the number of days"
            return
        }
        warningText.text = ("Uninstall protection stays on for <b>$days day(s)</b>. Until then this app " +
                "cannot be uninstalled, and turning the protection off needs your accountability partner.").parseAsHtml()
        showStep(warningLayout)
    }

    private fun onAccept() {
        startUninstallProtection(viewModel.userPreferences, days)
        viewModel.refreshRequestedMutable.value = true
        showStep(binding.adminInstructionsLayout)
    }

    private fun showStep(step: View) = with(binding) {
        listOf(rootChooseLayout, warningLayout, adminInstructionsLayout).forEach { it.isVisible = it == step }
    }
}
