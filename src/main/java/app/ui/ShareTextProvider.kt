package app.ui

import android.app.Activity

/** Supplies the text that shareAsFile writes to the shared file. */
fun interface ShareTextProvider {
    fun provideText(activity: Activity): String
}
