package com.selvetix.ui.main.settings.debug

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocker.waitUntil
import app.dao.BlockedDataLogDao
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.data.db.entities.BlockedDataLog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs by lazy { GlobalContext.get().get<UserPreferences>() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchesAndTheDebugAppAreStored() {
        for ((pkg, label) in listOf("com.example.camera" to "Camera", "com.example.maps" to "Maps")) {
            val main = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            shadowOf(app.packageManager).addIntentFilterForActivity(main,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.switch_debug)!!.performClick()
        activity.findViewById<View>(R.id.switch_show_toast)!!.performClick()
        assertTrue(prefs.getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED") && prefs.getBoolean("KEY_IS_DEBUG_TOAST_ENABLED"))
        activity.findViewById<EditText>(R.id.edit_find_node_by_text)!!.setText("Sign in")
        assertEquals("Sign in", prefs.getString("KEY_FIND_NODE_BY_TEXT"))
        assertFalse(activity.findViewById<View>(R.id.layout_app_details)!!.isShown)

        activity.findViewById<View>(R.id.button_select_app)!!.performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.single().requireView()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.adapter!!.itemCount >= 2 }
        // The search matches names, ignoring case.
        picker.findViewById<EditText>(R.id.edit_text_search)!!.setText("CAM")
        waitUntil { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        idle()
        assertEquals("com.example.camera", prefs.getString("KEY_DEBUG_APP_PACKAGE"))
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertEquals("Camera", activity.findViewById<TextView>(R.id.text_app_name)!!.text.toString())

        activity.findViewById<View>(R.id.image_remove_debug_app)!!.performClick()
        assertNull(prefs.getString("KEY_DEBUG_APP_PACKAGE"))
    }

    @Test
    fun logsAreSharedAsAFileAndCleared() {
        val logs = GlobalContext.get().get<BlockedDataLogDao>()
        runBlocking { logs.insert(BlockedDataLog("opened settings")) }
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        idle()

        activity.findViewById<View>(R.id.button_share)!!.performClick()
        var chooser: Intent? = null
        repeat(250) { if (chooser == null) { idle(); chooser = shadowOf(activity).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val file = app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.bufferedReader().readText()
        assertTrue(file, file.contains("opened settings"))

        activity.findViewById<View>(R.id.button_clear_all_logs)!!.performClick()
        repeat(250) { if (!activity.findViewById<View>(R.id.text_no_debug_info)!!.isShown) { Thread.sleep(20); idle() } }
        assertTrue(activity.findViewById<View>(R.id.text_no_debug_info)!!.isShown)
    }
}
