package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSettings
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilsKtTest {
    @Test
    fun durationConversions() {
        assertEquals(2, DateTimeUtilsKt.millisToDays(129_600_000L)) // 1.5 days rounds up
        assertEquals(1.1, DateTimeUtilsKt.millisToDaysDecimal(100_000_000L), 0.0)
        assertEquals(-1.2, DateTimeUtilsKt.roundDownToOneDecimal(-1.15), 0.0)
        assertEquals(300_000L, DateTimeUtilsKt.minutesToMillis(5))
        assertEquals(3_000L, DateTimeUtilsKt.secondsToMillis(3))
        assertEquals(2L, DateTimeUtilsKt.millisToMinutes(150_000L))
    }

    @Test
    fun clockTexts() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("02:05", DateTimeUtilsKt.formatMinutesSeconds(125_000L))
        assertEquals("01:30", DateTimeUtilsKt.formatHoursMinutes(5_400_000L))
        ShadowSettings.set24HourTimeFormat(true)
        assertEquals("14:30", DateTimeUtilsKt.formatMinutesAsTime(870, context))
        // An end time past midnight wraps to the next day.
        assertEquals("00:10", DateTimeUtilsKt.formatMinutesAsTime(1450, context))
        ShadowSettings.set24HourTimeFormat(false)
        assertEquals("02:30PM", DateTimeUtilsKt.formatMinutesAsTime(870, context).uppercase(Locale.ROOT))
    }

    @Test
    fun timestampsUseTheTwentyFourHourClock() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val millis = (14 * 60 + 5) * 60_000L
            assertEquals("1970-01-01 14:05:00.000", DateTimeUtilsKt.`formatMillis$default`(millis, null, null, 3, null))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
