package com.selvetix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.blocker.BackendRule
import com.selvetix.ui.permissions.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher entry, with the backend stand-in, and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = BackendRule()

    @Test
    fun launcherOpensThePermissionPages() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = describe(activity.window.decorView)
        println("Activity: ${activity.javaClass.name}\n$screen")
        // No overlay permission yet: the overlay page leads, the accessibility page follows.
        assertTrue(activity is PermissionsActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("A", "B"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(screen, screen.contains("Go to settings") && screen.contains("Skip"))
    }

    companion object {
        /** The shown texts and controls, one per line, in layout order. */
        fun describe(view: View): String {
            if (!view.isShown) return ""
            val own = when (view) {
                is CompoundButton -> "[${view.javaClass.simpleName} ${if (view.isChecked) "on" else "off"}] ${view.text}\n"
                is TextView -> if (view.text.isNullOrBlank()) "" else
                    (if (view.isClickable) "[${view.javaClass.simpleName}] " else "") + "${view.text}\n"
                else -> ""
            }
            val children = if (view is ViewGroup) (0 until view.childCount).joinToString("") { describe(view.getChildAt(it)) } else ""
            return own + children
        }
    }
}
