package app.ui2

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

// Kotlin forms of the FragmentExtensionsKt helpers.

fun Fragment.showToast(text: CharSequence) = FragmentExtensionsKt.showToast(this, text)

@JvmName("showToastOf")
fun showToast(fragment: Fragment, text: CharSequence) = FragmentExtensionsKt.showToast(fragment, text)

fun Fragment.getDrawable(@DrawableRes drawableId: Int): Drawable? = FragmentExtensionsKt.getDrawable(this, drawableId)

fun Fragment.getBrowserPackageNames(): List<String>? = FragmentExtensionsKt.getBrowserPackageNames(this)
