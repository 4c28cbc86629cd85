package app.repository

import app.ui2.DateTimeUtilsKt
import com.selvetix.data.db.entities.FocusTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ActiveFocusTimesTest {

    private val now = DateTimeUtilsKt.currentMinuteOfDay()
    private val today = ActiveFocusTimes.currentDayOfWeek()

    private fun ft(start: Int, end: Int, repeat: String = "-1", active: Int? = 1) =
        FocusTime(user_id = 1, start_minutes = (start + 1440) % 1440, end_minutes = (end + 1440) % 1440,
            is_active = active, repeat = repeat)

    @Test
    fun windowsAndDays() {
        assertEquals(true, ActiveFocusTimes.isActiveNow(ft(now - 5, now + 5)))
        assertEquals(false, ActiveFocusTimes.isActiveNow(ft(now + 10, now + 20)))
        // end before start: the window runs past midnight and covers now
        assertEquals(true, ActiveFocusTimes.isActiveNow(ft(now + 60, now + 30)))
        // start == end: the whole day
        assertEquals(true, ActiveFocusTimes.isActiveNow(ft(now + 7, now + 7)))
        // repeat lists days as "1,3,5" (1 = Sunday); "-1" is every day
        assertEquals(true, ActiveFocusTimes.isActiveNow(ft(now - 5, now + 5, repeat = "${today % 7 + 1},$today")))
        assertEquals(false, ActiveFocusTimes.isActiveNow(ft(now - 5, now + 5, repeat = "${today % 7 + 1}")))
        assertEquals(false, ActiveFocusTimes.isActiveNow(ft(now - 5, now + 5, active = 0)))
        assertEquals(false, ActiveFocusTimes.isActiveNow(ft(now - 5, now + 5, active = null)))

        val list = listOf(ft(now + 10, now + 20), ft(now - 5, now + 5), ft(now - 9, now + 9))
        assertEquals(true, anyActive(list))
        assertEquals(listOf(list[1], list[2]), filterActive(list))
        assertEquals(list[1], ActiveFocusTimes.findFirstActive(list))
        assertEquals(false, anyActive(emptyList()))
    }
}
