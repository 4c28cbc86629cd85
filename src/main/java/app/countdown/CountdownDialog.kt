package app.countdown

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.blocker.BlockingViewModel
import app.databinding.AbstractUninstallTimeBinding
import app.repository.blockedScreenCountdownSeconds
import app.ui2.inflateView
import app.ui2.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

/**
 * Picks how many seconds the blocked screen counts down before it can be closed, and saves the
 * choice as KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS.
 */
class CountdownDialog : ViewModelBottomSheetFragment<AbstractUninstallTimeBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_set_blocked_screen_count_down

    override val viewModel: BlockingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = viewModel.userPreferences.blockedScreenCountdownSeconds()
        binding.chipGroupTimes.isSingleSelection = true
        SECONDS.forEach { seconds ->
            val chip = requireContext().inflateView(R.layout.item_chip) as Chip
            chip.id = ViewCompat.generateViewId()
            chip.text = "$seconds \u062b\u0627\u0646\u06cc\u0647"
            chip.tag = seconds
            chip.isCheckable = true
            binding.chipGroupTimes.addView(chip)
            if (seconds == current) binding.chipGroupTimes.check(chip.id)
        }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        val chip = binding.chipGroupTimes.findViewById<Chip>(binding.chipGroupTimes.checkedChipId)
        if (chip == null) {
            showToast("Please select the countdown seconds")
            return
        }
        viewModel.saveUserValue("KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS", chip.tag as Int)
        dismiss()
    }

    private companion object {
        val SECONDS = listOf(0, 3, 5, 10, 15, 30, 60)
    }
}
