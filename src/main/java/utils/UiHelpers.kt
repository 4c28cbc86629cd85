package utils

import androidx.fragment.app.Fragment
import app.ui2.FragmentExtensionsKt
import app.ui2.logTag as ui2LogTag

// The app.ui2 helpers under the names some screens import them by.

val Any.logTag: String
    get() = ui2LogTag

/** Null when the fragment is not attached, so nothing was opened. */
fun Fragment.openUrl(url: String, color: Int? = null): Unit? = FragmentExtensionsKt.openUrl(this, url, color)
