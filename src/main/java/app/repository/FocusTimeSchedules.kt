package app.repository

import com.selvetix.data.db.entities.FocusTime

// Kotlin forms of the FocusTimeKt2 schedule checks.

fun isActiveNow(focusTime: FocusTime): Boolean = FocusTimeKt2.isActiveNow(focusTime)

fun anyActive(focusTimes: List<FocusTime>): Boolean = FocusTimeKt2.anyActive(focusTimes)

fun filterActive(focusTimes: List<FocusTime>): List<FocusTime> = FocusTimeKt2.filterActive(focusTimes)
