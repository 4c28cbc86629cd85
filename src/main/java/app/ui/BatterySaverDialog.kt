package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.blocker.BlockingViewModel
import app.databinding.AbstractVideoDialogBinding
import app.ui2.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/**
 * Asks the user to take the ultra battery saver tile out of the quick settings, then blocks the
 * ultra battery saver (KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED). Cancel, back or an outside touch runs
 * the cancel callback instead.
 */
class BatterySaverDialog : ViewModelBottomSheetFragment<AbstractVideoDialogBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_block_ultra_battery_saver_confirmation

    override val viewModel: BlockingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }
        binding.confirmButton.setOnClickListener { onConfirm() }
    }

    private fun onConfirm() {
        if (!binding.checkBox.isChecked) {
            showToast("Please follow the steps above and tick the box first")
            return
        }
        viewModel.saveUserValue("KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED", true)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    companion object {
        // Kept in the companion like UnsupportedBrowsersDialog's callback: the latest newInstance wins.
        private var onCancelCallback: (() -> Unit)? = null

        fun newInstance(onCancel: () -> Unit): BatterySaverDialog {
            onCancelCallback = onCancel
            return BatterySaverDialog()
        }
    }
}
