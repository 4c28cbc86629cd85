package app.onboarding

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import app.preferences.UserPreferences
import com.onesignal.OneSignal
import com.selvetix.R
import com.selvetix.ui.auth.AuthActivity
import com.selvetix.ui.permissions.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccessibilityFragmentTest {
    @Test
    fun continueNeedsTheTickedTermsAndSkipGoesToSignIn() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.single { it is AccessibilityFragment }.requireView()
        val goToSettings = page.findViewById<View>(R.id.button_goto_settings)!!
        assertEquals("off", OneSignal.getTags()["accessibility"])

        assertEquals(0.6f, goToSettings.alpha)
        goToSettings.performClick()
        assertEquals("Please read and check the box.", ShadowToast.getTextOfLatestToast())

        page.findViewById<CheckBox>(R.id.checkboxAcceptTerms)!!.isChecked = true
        assertEquals(1.0f, goToSettings.alpha)
        goToSettings.performClick()
        assertTrue(UserPreferences(RuntimeEnvironment.getApplication()).getBoolean("KEY_IS_ACCESSIBILITY_REQUESTED_FROM_APP"))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        page.findViewById<View>(R.id.button_skip)!!.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
