package app.ui2

import android.content.Context

// Kotlin forms of the DateTimeUtilsKt helpers.

fun currentTimeMillis(): Long = DateTimeUtilsKt.currentTimeMillis()

fun currentMinuteOfDay(): Int = DateTimeUtilsKt.currentMinuteOfDay()

/** formatNow() with its default pattern and locale. */
fun currentDateTime(): String = DateTimeUtilsKt.`formatNow$default`(null, null, 3, null)

/** formatToday() with its default pattern and locale, e.g. "05/Mar/2024"; a key prefix per day. */
fun todayDateKey(): String = DateTimeUtilsKt.`formatToday$default`(null, null, 3, null)

fun Long.millisToDays(): Int = DateTimeUtilsKt.millisToDays(this)

fun Long.millisToDaysDecimal(): Double = DateTimeUtilsKt.millisToDaysDecimal(this)

fun minutesToMillis(minutes: Int): Long = DateTimeUtilsKt.minutesToMillis(minutes)

fun Int.secondsToMillis(): Long = DateTimeUtilsKt.secondsToMillis(this)

fun Double.roundDownToOneDecimal(): Double = DateTimeUtilsKt.roundDownToOneDecimal(this)

fun Long.formatMinutesSeconds(): String = DateTimeUtilsKt.formatMinutesSeconds(this)

fun formatMinutesAsTime(minutes: Int, context: Context): String = DateTimeUtilsKt.formatMinutesAsTime(minutes, context)
