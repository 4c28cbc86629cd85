package app.onboarding

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selvetix.R
import com.selvetix.ui.permissions.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionsFragmentTest {
    @Test
    fun goToSettingsOpensTheOverlayScreenAndSkipMovesToTheAccessibilityPage() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.single { it is PermissionsFragment }.requireView()
        assertEquals("Allow display over other apps, so that the block screen can be shown",
            page.findViewById<TextView>(R.id.textView3)!!.text.toString())

        page.findViewById<View>(R.id.button_goto_settings)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:com.selvetix"), settings.data)

        // Granted meanwhile, but accessibility is still off: skip moves on to the accessibility page.
        ShadowSettings.setCanDrawOverlays(true)
        page.findViewById<View>(R.id.button_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }
}
