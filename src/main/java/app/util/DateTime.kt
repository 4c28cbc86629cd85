package app.util

import app.ui2.DateTimeUtilsKt
import app.ui2.currentDateTime

// The app.ui2 time helpers under the names some repositories import them by.

fun currentTimeMillis(): Long = DateTimeUtilsKt.currentTimeMillis()

fun currentTimestamp(): String = currentDateTime()
