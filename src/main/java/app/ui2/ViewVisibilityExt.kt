package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar

// Kotlin forms of the ViewVisibilityKt and ViewAnimationsKt helpers.

fun View.makeGone() = ViewVisibilityKt.makeGone(this)

fun View.show() = ViewVisibilityKt.show(this)

fun View.fadeIn(duration: Long? = 300) = ViewVisibilityKt.fadeIn(this, duration)

fun View.fadeOutGone(duration: Long? = 300) = ViewVisibilityKt.fadeOutGone(this, duration)

@JvmName("fadeOutGoneView")
fun fadeOutGone(view: View, duration: Long? = 300) = ViewVisibilityKt.fadeOutGone(view, duration)

fun View.fadeOutInvisible(duration: Long? = 300) = ViewVisibilityKt.fadeOutInvisible(this, duration)

fun View.fadeToggle(duration: Long? = 300) = ViewVisibilityKt.fadeToggle(this, duration)

fun View.toggleVisibility() = ViewVisibilityKt.toggleVisibility(this)

fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) = ViewVisibilityKt.showSnackbar(this, message, duration)

fun showSnackbar(view: View, message: String) = app.ui.showSnackbar(view, message)

/** Hides the view after the delay, counted from this call. */
fun View.makeGoneDelayed(delayMillis: Long = 300) {
    postDelayed({ makeGone() }, delayMillis)
}

/** Shows the view after the delay, counted from this call. */
fun View.showDelayed(delayMillis: Long = 300) {
    postDelayed({ show() }, delayMillis)
}

fun View.rotateView(rotated: Boolean): Boolean = ViewAnimationsKt.rotateView(this, rotated)

/** Closes the soft keyboard of the window that shows the view. */
fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}
