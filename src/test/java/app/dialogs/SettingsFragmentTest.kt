package app.dialogs

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dao.UserDao
import app.preferences.UserPreferences
import auth.signin.SignInFragment
import com.selvetix.AppStartTest
import com.selvetix.R
import com.selvetix.data.db.entities.User
import com.selvetix.ui.auth.AuthActivity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val prefs by lazy { GlobalContext.get().get<UserPreferences>() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(): Pair<AppCompatActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    @Test
    fun signedOutRowsAndSupportOpensSignIn() {
        prefs.putBoolean("KEY_IS_DEBUGGING_TAB_ENABLED", true)
        val (_, fragment) = show()
        val b = fragment.binding
        assertTrue(b.buttonDebugging.isShown)
        // Profile and update-by-code need an account.
        assertFalse(b.layoutOption5.isShown || b.buttonUpdateSettings.isShown)
        b.fabAction.performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.single() is SignInFragment)
    }

    @Test
    fun logoutIsRefusedWhileProtectedElseClearsTheDataAndOpensSignIn() {
        val users = GlobalContext.get().get<UserDao>()
        runBlocking { users.insert(User(id = 3, name = "Ann", email = "ann@example.com")) }
        prefs.putString("KEY_LOGIN_TIME", "1700000000000")
        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", System.currentTimeMillis() + 60_000)
        val (activity, fragment) = show()
        repeat(250) { if (fragment.viewModel.currentUser == null) { Thread.sleep(20); idle() } }
        assertTrue(fragment.binding.layoutOption5.isShown)

        fragment.binding.layoutOption3.performClick()
        idle()
        assertTrue(AppStartTest.describe(activity.window.decorView).contains("جلوگیری از حذف نصب"))
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())

        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", 0)
        fragment.binding.layoutOption3.performClick()
        idle()
        fragment.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        repeat(250) { if (shadowOf(activity).peekNextStartedActivity() == null) { Thread.sleep(20); idle() } }
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Preferences are cleared; only the two flags are written back.
        assertTrue(prefs.getBoolean("IS_LOGGED_OUT") && prefs.getBoolean("KEY_IS_USER_DATA_PROTECTION_ACCEPTED"))
        assertNull(prefs.getString("KEY_LOGIN_TIME"))
    }
}
