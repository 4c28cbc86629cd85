package app.util

import app.ui2.StringUtilsKt

/** StringUtilsKt.parseIntOrZero under the name BatterySaverFinder calls it by (ConvertersKt). */
fun parseIntOrZero(value: CharSequence?): Int = StringUtilsKt.parseIntOrZero(value)
