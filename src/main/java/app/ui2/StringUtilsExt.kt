package app.ui2

import java.net.URI

// Kotlin forms of the StringUtilsKt helpers.

fun String.isValidEmail(): Boolean = StringUtilsKt.isValidEmail(this)

@get:JvmName("isValidEmailOf")
val String.isValidEmail: Boolean
    get() = StringUtilsKt.isValidEmail(this)

fun String.isValidUrl(): Boolean = StringUtilsKt.isValidUrl(this)

fun CharSequence.toLowerCaseRoot(): String = StringUtilsKt.toLowerCaseRoot(this)

fun toUri(url: String?): URI? = StringUtilsKt.toUri(url)

/** A tag value: trimmed, lower case, spaces as underscores ("HMD Global" gives "hmd_global"). */
fun String.toTagValue(): String = trim().toLowerCaseRoot().replace(' ', '_')
