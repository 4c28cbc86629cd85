package app.repository

import com.selvetix.data.db.entities.FocusTime

// Kotlin forms of the ActiveFocusTimes schedule checks.

fun isActiveNow(focusTime: FocusTime): Boolean = ActiveFocusTimes.isActiveNow(focusTime)

fun anyActive(focusTimes: List<FocusTime>): Boolean = ActiveFocusTimes.anyActive(focusTimes)

fun filterActive(focusTimes: List<FocusTime>): List<FocusTime> = ActiveFocusTimes.filterActive(focusTimes)
