package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.blocker.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateSettingsByCodeFragmentTest {
    @get:Rule
    val rule = BackendRule()

    @Test
    fun aCodeMustHoldTheUsersCodeAndBeKnownToTheServer() {
        rule.backend.issueSettingsCode("support-0", "reset_focus_mode")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = UpdateSettingsByCodeFragment()
        dialog.showNow(activity.supportFragmentManager, "code")
        fun submit(code: String): String? {
            ShadowToast.reset()
            dialog.binding.textInputCode.editText!!.setText(code)
            dialog.binding.titleText.performClick()
            repeat(250) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
            return ShadowToast.getTextOfLatestToast()
        }

        // The signed-out user's code is 0.
        assertEquals("Please enter valid code...", submit("abc"))
        assertEquals("Invalid code", submit("nope-0"))
        assertTrue(dialog.isAdded)
        assertEquals("Settings updated", submit("support-0"))
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
