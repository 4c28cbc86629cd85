package app.ui

import android.view.View
import app.accessibility.detect.showBalloon

/** A tooltip balloon with the text, anchored on this view. */
fun View.showTooltip(text: String) = showBalloon(this, text)

/** The same balloon, for help texts. */
fun showHelpBubble(view: View, text: String) = showBalloon(view, text)
