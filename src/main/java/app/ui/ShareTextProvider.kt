package app.ui

import android.app.Activity

/** Supplies the text that shareAsFile writes to the shared file. */
fun interface ScopeProvider {
    fun provideScope(activity: Activity): String
}
