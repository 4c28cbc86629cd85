/*
 * Shows a bottom sheet where the user picks a start and end time, the repeat days, a title and
 * allowed apps, and then saves a focus schedule through the shared FocusModeViewModel. Time
 * pickers update the start and end minute fields and the shown duration, and an observer on the
 * view model's app names keeps the allowed package list and icon grid current. Pressing schedule
 * runs validateAndSave, which turns the day chips into day codes, checks the terms box, and
 * rejects any time that clashes with an existing focus time before saveFocusTime builds and
 * submits the record.
 */
package app.blocker.focus

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ScheduleBindingBase
import app.ui.showSnackbar
import app.ui2.calculateSpanCount
import app.ui2.currentMinuteOfDay
import app.ui2.fadeIn
import app.ui2.fadeOutGone
import app.ui2.fadeOutInvisible
import app.ui2.formatMinutesAsTime
import app.ui2.getAppIcon
import app.ui2.getLogTag
import app.ui2.getTrimmedText
import app.ui2.hideKeyboard
import app.ui2.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

class DialogScheduleFocusTime : ViewModelBottomSheetFragment<ScheduleBindingBase, FocusModeViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_schedule_focus_time

    override val viewModel: FocusModeViewModel by sharedViewModel()

    /**
     * Times are kept as minutes since midnight, from 0 to 1439.
     */
    private var startMinutes = currentMinuteOfDay()
    /**
     * The default end is ten minutes after the start and wraps past midnight, so a start of 1435
     * gives an end of 5.
     */
    private var endMinutes = (currentMinuteOfDay() + 10) % (24 * 60)

    /**
     * Day codes from "1" for SUN to "7" for SAT, filled in by validateAndSave just before the
     * conflict check and the save read them.
     */
    private var selectedDays: List<String> = emptyList()
    private var allowedPackages = emptyList<String>()



    /**
     * Returns the first clash message against the view model's focus times, or null when none
     * overlaps on a shared day.
     */
    private fun getTimeConflictMessage(): String? {
        val existingTimes = viewModel.focusTimes
        // A range whose start is later than its end crosses midnight: it holds the minutes from
        // its start to the day's end and from midnight to its end.
        fun IntRange.holds(minute: Int) = if (first > last) minute >= first || minute <= last else minute in this

        for (focusTime in existingTimes) {
            // Both orderings of each pair are built so that the holds helper covers ranges that
            // cross midnight; for example 1380..60 (23:00 to 01:00) holds minute 30.
            val normalRange = focusTime.start_minutes..focusTime.end_minutes
            val crossDayRange = focusTime.end_minutes..focusTime.start_minutes
            val selectedNormal = startMinutes..endMinutes
            val selectedCrossDay = endMinutes..startMinutes

            // Equal range strings mean the same start and end pair, which counts as a duplicate
            // schedule.
            val isWrongTime = (normalRange.toString() == selectedNormal.toString() ||
                    crossDayRange.toString() == selectedCrossDay.toString())
            // An existing schedule stored as "-1" repeats daily, so it shares a day with any
            // selection.
            val dayMatched = selectedDays.any { day ->
                focusTime.repeat.split(",").contains(day) || focusTime.repeat == "-1"
            }

            val startTime = formatMinutesAsTime(focusTime.start_minutes, requireContext())
            val endTime = formatMinutesAsTime(focusTime.end_minutes, requireContext())

            if (isWrongTime && dayMatched) {
                return """Focus time already exists (<i><b>$startTime - $endTime</b></i>)"""
            }

            // Catches a chosen start or end that falls inside an existing range.
            if ((normalRange.holds(startMinutes) || normalRange.holds(endMinutes)) && dayMatched) {
                return """Please select unique time, because <b>selected time</b> is certainly matching with one of your <b>existing focus time</b> (<i><b>$startTime - $endTime</b></i>)"""
            }

            // Checks the reverse case, where the chosen range surrounds an existing start or end.
            if ((selectedNormal.holds(focusTime.start_minutes) || selectedNormal.holds(focusTime.end_minutes)) && dayMatched) {
                return """Please select unique time, because one of your <b>existing focus time</b> (<i><b>$startTime - $endTime</b></i>) is certainly matching with the <b>current selected time</b>"""
            }
        }
        return null
    }

    private fun saveFocusTime() {
        // "-1" marks a schedule that repeats on every day of the week
        val repeated = if (selectedDays.size == 7) "-1" else selectedDays.joinToString(",")
        // The record is built and submitted inside the launched block, and dismiss runs right
        // after the launch without waiting for it.
        viewModel.launchAsync {
            val focusMode = FocusTime(
                user_id = viewModel.userPreferences.userId,
                start_minutes = startMinutes,
                end_minutes = endMinutes,
                repeat = repeated,
                title = binding.editTitle.getTrimmedText(),
                allowed_apps = allowedPackages.joinToString(","),
            )

            viewModel.submitFocusTime(focusMode, childFragmentManager, requireContext())
        }
        dismiss()
    }

    private fun showAllowedApps(allowedPackages: List<String>) {
        val context = requireContext()
        binding.recyclerViewAllowedApps.layoutManager = GridLayoutManager(
            context,
            calculateSpanCount(context, R.layout.item_focus_mode_allowed_app)
        )
        binding.recyclerViewAllowedApps.adapter = FocusTimeIconAdapter(
            allowedPackages.mapNotNull { getAppIcon(context, it) })
    }

    private fun setupViews() {
        binding.chipGroupDailyOrCustom.setOnCheckedChangeListener { g, id -> onDailyOrCustomChanged(binding, g, id) }

        // Clears the app-name list before the observer is attached in onViewCreated.
        viewModel.mutableAppNames.value = emptyList()
        binding.editStartTime.setText(formatMinutesAsTime(startMinutes, requireContext()))
        binding.editEndTime.setText(formatMinutesAsTime(endMinutes, requireContext()))
        binding.textTotalSelectedTime.setText(formatDuration())
        binding.editStartTime.setOnClickListener { onStartTimeClick(it) }
        binding.editEndTime.setOnClickListener { onEndTimeClick(it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(it) }
        binding.buttonSchedule.setOnClickListener { onSaveClick(it) }
        binding.dialogButton.setOnClickListener { onPremiumFeatureClick(it) }
        // The premium icon marks the allowed-apps button as locked for users who are not premium.
        val imageRes = if (viewModel.userPreferences.isPremium) {
            R.drawable.ic_arrow_drop_down
        } else {
            R.drawable.ic_premium
        }
        binding.dialogButton.setIconResource(imageRes)
        binding.buttonInfoAllowedApps.setOnClickListener { onBehaviourInfoClick(it) }

    }

    private fun onPremiumFeatureClick(view: View) {
        // Users who are not premium get only a toast, and the app picker dialog is not opened.
        if (!viewModel.userPreferences.isPremium) {
            showToast("This is a premium feature")
            return
        }
        FocusTimeAppsDialog.newInstance(null)
            .show(childFragmentManager, getLogTag())
    }

    private fun onBehaviourInfoClick(view: View) {
        // Shows a fixed message about which apps are allowed during focus time by default.
        showSnackbar(view, "\u0628\u0647\u200c\u0637\u0648\u0631 \u067e\u06cc\u0634\u200c\u0641\u0631\u0636 \u0641\u0642\u0637 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc <b>\u062a\u0645\u0627\u0633/\u067e\u06cc\u0627\u0645\u06a9</b> \u062f\u0631 \u0637\u0648\u0644 \u0632\u0645\u0627\u0646 \u062a\u0645\u0631\u06a9\u0632 \u0645\u062c\u0627\u0632 \u0647\u0633\u062a\u0646\u062f\u060c \u0627\u0645\u0627 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 <b>\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0645\u062c\u0627\u0632</b> \u0628\u0631\u0627\u06cc \u0627\u062c\u0627\u0632\u0647 \u062f\u0627\u062f\u0646 \u0628\u0647 \u0686\u0646\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f.")
    }

    private fun onDailyOrCustomChanged(binding: ScheduleBindingBase, group: ChipGroup, checkedId: Int) {
        with(binding) {
            editTitle.clearFocus()
            hideKeyboard(binding.root)
            // Custom unchecks every day chip and shows the group; daily checks every chip and
            // hides it, so validateAndSave later reads all of them as selected.
            if (checkedId == chipCustom.id) {
                chipGroupDays.children.forEach { (it as Chip).isChecked = false }
                chipGroupDays.fadeIn()
            } else {
                chipGroupDays.children.forEach { (it as Chip).isChecked = true }
                fadeOutGone(chipGroupDays)
            }
        }
    }

    private fun onStartTimeClick(v: View) {
        // Splits minutes into the picker's hour and minute, so 545 becomes 9 and 5.
        val hour = startMinutes / 60
        val minute = startMinutes % 60
        showTimePicker(hour, minute, v as EditText)
    }

    private fun onEndTimeClick(v: View) {
        val hour = endMinutes / 60
        val minute = endMinutes % 60
        showTimePicker(hour, minute, v as EditText)
    }

    private fun onCancelClick(it: View) = dismiss()

    private fun onSaveClick(it: View) = validateAndSave()

    private fun observeAllowedApps() {
        viewModel.appNames.observe(viewLifecycleOwner) { list -> onAllowedAppsChanged(list) }
    }

    private fun onAllowedAppsChanged(list: List<String>?) {
        // A null list is treated as no allowed apps.
        allowedPackages = list ?: emptyList()

        // Each allowed-app entry is changed in place so that its flag matches membership, and then
        // the list is posted again.
        viewModel.mutableAllowedApps.value = viewModel.allowedApps.value?.map {
            it.allowed = it.package_name in allowedPackages
            it
        }
        showAllowedApps(allowedPackages)
    }

    private fun showTimePicker(hour: Int, minute: Int, editText: EditText) {
        val is24HourFormat = DateFormat.is24HourFormat(context)
        TimePickerDialog(context, { picker, h, m -> onTimeSet(editText, picker, h, m) }, hour, minute, is24HourFormat).show()
    }

    /**
     * Converts the picked time to minutes, so 9:05 gives 545, and uses the edit text's id to
     * decide which field it updates.
     */
    private fun onTimeSet(editText: EditText, picker: TimePicker, h: Int, m: Int) {
        val totalMinutes = h * 60 + m
        editText.setText(formatMinutesAsTime(totalMinutes, requireContext()))
        if (editText.id == binding.editStartTime.id) {
            startMinutes = totalMinutes
        } else {
            endMinutes = totalMinutes
        }
        binding.textTotalSelectedTime.setText(formatDuration())
    }

    /**
     * Checks run in order: days, then the terms box, then time conflicts; the first failure shows
     * a snackbar and stops before anything is saved.
     */
    private fun validateAndSave() {
        val selectedChips = binding.chipGroupDays.children
            .filter { (it as Chip).isChecked }.toList()

        selectedDays = selectedChips.mapNotNull {
            // A chip with an unknown tag is skipped and adds no day.
            when ((it as Chip).tag.toString()) {
                "SAT" -> "7"
                "SUN" -> "1"
                "MON" -> "2"
                "TUE" -> "3"
                "WED" -> "4"
                "THU" -> "5"
                "FRI" -> "6"
                else -> null
            }
        }

        if (selectedDays.isEmpty()) {
            // With no days and custom not checked, the user has picked neither daily nor custom.
            if (!binding.chipCustom.isChecked) {
                showSnackbar(binding.chipGroupDailyOrCustom, "Please Choose Daily or Custom days")
            } else {
                showSnackbar(binding.chipGroupDays, "Please select days")
            }
            return
        }

        if (!binding.checkboxTerms.isChecked) {
            showSnackbar(binding.checkboxTerms, "Please read and check the box.", isError = true)
            return
        }

        val issue = getTimeConflictMessage()
        if (issue != null) {
            showSnackbar(
                binding.timeLayout,
                issue, R.color.warning_color
            )
            return
        }

        saveFocusTime()
    }

    private fun formatDuration(): CharSequence {
        // When the end is not after the start, the range wraps midnight; a start of 1380 and end
        // of 60 gives 1440 − 1320 = 120, shown as "(2 hr 0 min)", and equal times give 24 hours.
        val diff = if (endMinutes - startMinutes > 0) {
            endMinutes - startMinutes
        } else {
            (24 * 60) - (startMinutes - endMinutes)
        }
        return "(${diff / 60} hr ${diff % 60} min)"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before the app-name observer starts.
        setupViews()
        observeAllowedApps()
    }
}
