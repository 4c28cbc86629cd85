/*
 * Shows focus-time schedules in a RecyclerView, kept in ascending start-minute order, one row per
 * schedule. Each bind fills a row with the time range, repeat-day chips, a grid of allowed-app
 * icons, the active-now badge, the on/off switch and a pending-request label. Taps on the more
 * button and the switch are not applied here: they go to FocusTimeListener as copies of the item.
 * submitList is the only way the list changes, and it diffs the old list against the new one so
 * only changed rows rebind.
 */
package app.blocker.focus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FocusTimeItemBaseBinding
import app.preferences.UserPreferences
import app.preferences.BlockedAppInfo
import app.repository.isActiveNow
import app.ui.setMoveBlocked
import app.ui2.countItems
import app.ui2.currentDateTime
import app.ui2.fadeIn
import app.ui2.fadeOutGone
import app.ui2.formatMinutesAsTime
import app.ui2.getAppIcon
import app.ui2.inflateView
import app.ui2.isValidEmail
import app.ui2.rotateView
import app.ui2.spanCountFor
import app.ui2.toLowerCaseRoot
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.allowedAppList
import com.google.android.material.chip.Chip

class FocusTimeAdapter(
    private val userPreferences: UserPreferences,
    private val listener: FocusTimeListener
) : RecyclerView.Adapter<FocusTimeAdapter.FocusTimeViewHolder>() {
    /**
     * Positions index straight into this list, which is always sorted by StartMinutesComparator
     * because submitList is its only writer.
     */
    private var focusTimes: List<FocusTime> = emptyList()

    class FocusTimeViewHolder(val binding: FocusTimeItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Sorts ascending by start_minutes; sortedWith is stable, so schedules that share a start keep
     * their incoming order.
     */
    private class StartMinutesComparator : Comparator<FocusTime> {
        override fun compare(a: FocusTime, b: FocusTime): Int {
            return compareValues(a.start_minutes, b.start_minutes)
        }
    }

    /**
     * repeat is a comma-separated code list, e.g. "2,4" yields MO and WE chips, "-1" yields the
     * single daily label, and unknown codes such as "" or "9" are dropped.
     */
    private fun bindRepeatDays(
        binding: FocusTimeItemBaseBinding,
        focusTime: FocusTime
    ) {
        // Recycled rows still hold the previous item's chips, so the group is emptied before
        // adding new ones.
        binding.chipGroupDays.removeAllViews()
        val repeatDays = focusTime.repeat.split(",").mapNotNull { day ->
            when (day) {
                "-1" -> "روزانه"
                "1" -> "SU"
                "2" -> "MO"
                "3" -> "TU"
                "4" -> "WE"
                "5" -> "TH"
                "6" -> "FR"
                "7" -> "SA"
                else -> null
            }
        }
        val context: Context = binding.root.context

        repeatDays.forEach { day ->
            val chip = context.inflateView(R.layout.item_chip) as Chip
            // Each chip gets a fresh view id so chips in the group never share one; the settings
            // below make them display-only labels.
            chip.id = ViewCompat.generateViewId()
            chip.text = day
            chip.isChecked = false
            chip.isCheckable = false
            chip.isClickable = false
            chip.chipIcon = null
            chip.checkedIcon = null
            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
            chip.textSize = 14f
            binding.chipGroupDays.addView(chip)
        }
    }

    override fun onBindViewHolder(holder: FocusTimeViewHolder, position: Int) {
        val focusTime = focusTimes[position]
        val binding = holder.binding
        val context = binding.root.context
        val isActiveNow = isActiveNow(focusTime)
        val startTimeFormatted = formatMinutesAsTime(focusTime.start_minutes, context)
        val endTimeFormatted = formatMinutesAsTime(focusTime.end_minutes, context)
        binding.focusTime = focusTime
        binding.switchOnOrOff.setMoveBlocked(false)

        when {
            // Covers both null and blank allowed_packages, which fall to the else branch.
            !focusTime.allowed_packages.isNullOrBlank() -> {
                // Packages for which getAppIcon returns null are skipped, so the count shows icons
                // found, not packages listed.
                val iconList = focusTime.allowedAppList()?.mapNotNull { packageName ->
                    getAppIcon(context, packageName)
                }

                if (iconList != null) {
                    binding.textAllowedApps.text = "برنامه های مجاز (${iconList.countItems()})"
                    val spanCount =
                        context.spanCountFor(R.layout.item_focus_mode_allowed_app)
                    // A new grid layout manager and icon adapter are built on every bind of this
                    // row.
                    binding.recyclerViewAllowedApps.layoutManager = GridLayoutManager(
                        context, spanCount
                    )
                    binding.recyclerViewAllowedApps.adapter =
                        FocusTimeIconAdapter(iconList, focusTime, listener)
                }
            }

            else -> {
                // Resets the count and detaches the icon adapter so a recycled row does not show
                // another schedule's apps.
                binding.textAllowedApps.text = "برنامه های مجاز (0)"
                binding.recyclerViewAllowedApps.adapter = null
            }
        }

        binding.layoutStatus.visibility = if (isActiveNow) View.VISIBLE else View.GONE
        // Only is_active == 1 shows as on; any other value shows off.
        binding.switchOnOrOff.isChecked = focusTime.is_active == 1
        binding.textTime.text =
            "${startTimeFormatted} - $endTimeFormatted".toLowerCaseRoot()
        bindRepeatDays(binding, focusTime)

        val email = BlockedAppInfo.getPartnerEmail(userPreferences)
        // Shown only when a request_type is set and the partner email passes isValidEmail.
        binding.textPendingRequest.visibility = if (
            focusTime.request_type != null && email != null && email.isValidEmail()
        ) View.VISIBLE else View.GONE

        binding.buttonMore.setOnClickListener {
            // The listener receives a separate instance, not the object held in focusTimes.
            listener.onMoreOptions(focusTime.copy())
        }

        binding.layoutAllowedApps.setOnClickListener {
            // The expanded flag lives on the item in focusTimes, and the arrow and 500 ms fade
            // follow its new value.
            focusTime.isExpanded = !(focusTime.isExpanded)
            binding.imageArrow.rotateView(focusTime.isExpanded)
            if (focusTime.isExpanded) {
                binding.recyclerViewAllowedApps.fadeIn(500L)
            } else {
                binding.recyclerViewAllowedApps.fadeOutGone(500L)
            }
        }

        binding.switchOnOrOff.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Puts the switch back to the stored state, so the row only changes when new data
            // arrives through submitList.
            buttonView.isChecked = focusTime.is_active == 1

            // Turning the switch off sends request_type 3; turning it on sends null.
            val requestType = when (isChecked) {
                false -> 3
                true -> null
            }

            val activeTimeCopy = focusTime.copy().apply {
                this.updated_at = currentDateTime()
                this.request_type = requestType
            }

            listener.onSubmit(activeTimeCopy)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FocusTimeViewHolder {
        return FocusTimeViewHolder(
            FocusTimeItemBaseBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun submitList(newList: List<FocusTime>) {
        val sortedList = newList.sortedWith(StartMinutesComparator())
        // The diff is computed while focusTimes still holds the old list, and the field is
        // replaced before dispatch so getItemCount reports the new size during the notifications.
        val diffResult = DiffUtil.calculateDiff(
            FocusTimeDiffCallback(
                focusTimes,
                sortedList
            )
        )
        this.focusTimes = sortedList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = focusTimes.size
}
