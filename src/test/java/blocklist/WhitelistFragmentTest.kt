package blocklist

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.preferences.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.addkeyword.DialogAddKeyword

@RunWith(RobolectricTestRunner::class)
class WhitelistFragmentTest {
    @Test
    fun addingNeedsAPartnerWhoIsAnEmailOrMyself() {
        val prefs = GlobalContext.get().get<UserPreferences>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WhitelistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val addKeyword = fragment.binding.buttonAddKeyword
        fun tap(): View { addKeyword.performClick(); shadowOf(Looper.getMainLooper()).idle(); return addKeyword }

        tap()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("شریک پاسخگویی"))
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "Team")
        tap()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("support@company.example"))
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())

        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        tap()
        val sheet = fragment.childFragmentManager.fragments.single() as DialogAddKeyword
        assertEquals(3, sheet.requireArguments().getInt("KEY_BLOCKLIST_TYPE"))
    }
}
