package app.ui

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.snackbar.Snackbar
import com.selvetix.R

/** Starts the activity as the only one of a new task (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK). */
fun Context.startActivityClearTask(cls: Class<*>) {
    startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

/** Starts the activity with FLAG_ACTIVITY_NEW_TASK, as a service or other non-activity context must. */
fun Context.startActivityNewTask(cls: Class<*>) {
    startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Starts an activity for the intent action (e.g. a Settings screen) with FLAG_ACTIVITY_NEW_TASK. */
fun Context.startActionNewTask(action: String) {
    startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Starts the activity sliding in from the end side while the current screen slides out. */
fun Context.startActivityWithSlide(cls: Class<*>) {
    val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.ui_slide_in_end, R.anim.ui_slide_out_start)
    startActivity(Intent(this, cls), options.toBundle())
}

/** Sets the given margins and keeps the others; does nothing without margin layout params. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

/** While blocked, the thumb cannot be dragged; a tap still toggles the switch. */
fun CompoundButton.setMoveBlocked(blocked: Boolean) {
    setOnTouchListener(if (blocked) View.OnTouchListener { _, event -> event.actionMasked == MotionEvent.ACTION_MOVE } else null)
}

/**
 * A long snackbar with an HTML message, on the given background colour, or on the error colour
 * when isError and no colour is given.
 */
fun showSnackbar(view: View, message: String, @ColorRes color: Int? = null, isError: Boolean = false) {
    val snackbar = Snackbar.make(view, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY), Snackbar.LENGTH_LONG)
    val background = color ?: if (isError) com.google.android.material.R.color.design_default_color_error else null
    if (background != null) {
        snackbar.setBackgroundTint(ContextCompat.getColor(view.context, background))
    }
    snackbar.show()
}
