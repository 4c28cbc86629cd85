package util

import android.view.View
import app.ui2.StringUtilsKt
import app.ui2.ViewVisibilityKt
import app.ui2.logTag as ui2LogTag

// The app.ui2 helpers under the names some screens import them by.

fun String.isValidEmail(): Boolean = StringUtilsKt.isValidEmail(this)

val Any.logTag: String
    get() = ui2LogTag

fun makeGone(view: View) = ViewVisibilityKt.makeGone(view)

fun CharSequence.toLowerCaseRoot(): String = StringUtilsKt.toLowerCaseRoot(this)
