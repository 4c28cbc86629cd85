package app.dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.dao.UserDao
import app.preferences.UserPreferences
import auth.signin.SignInFragment
import com.selvetix.AppStartTest
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.User
import com.selvetix.ui.auth.AuthActivity
import com.selvetix.ui.main.settings.debug.DebugActivity
import com.selvetix.ui.main.settings.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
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

    /** Notes whether the sign-in time was already cleared when it starts the next screen. */
    class RestartingActivity : AppCompatActivity() {
        var clearedBeforeRestart: Boolean? = null
        override fun startActivity(intent: Intent?) {
            clearedBeforeRestart = GlobalContext.get().get<UserPreferences>().getString("KEY_LOGIN_TIME") == null
            super.startActivity(intent)
        }
    }

    private fun show(cls: Class<out AppCompatActivity> = AppCompatActivity::class.java): Pair<AppCompatActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(cls).setup().get()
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
        // The login row also asks to sign in.
        assertEquals(listOf("ورود به حساب کاربری"), textsIn(b.layoutOption3))
        b.layoutOption3.performClick()
        idle()
        assertEquals(2, fragment.childFragmentManager.fragments.count { it is SignInFragment })
    }

    private fun signedIn(): Pair<AppCompatActivity, SettingsFragment> {
        runBlocking { koin<UserDao>().insert(User(id = 3, name = "Ann", email = "ann@example.com")) }
        return show().also { (_, f) -> waitUntil { f.viewModel.currentUser != null && f.binding.textTitle.text.toString() == "خروج" } }
    }

    @Test
    fun signedInRowsOpenProfileDebuggingLinksSupportAndUpdateByCode() {
        prefs.putBoolean("KEY_IS_DEBUGGING_TAB_ENABLED", true)
        val (activity, fragment) = signedIn()
        val b = fragment.binding
        fun opened(row: View): Intent { row.performClick(); idle(); return shadowOf(activity).nextStartedActivity }
        assertEquals(ProfileActivity::class.java.name, opened(b.layoutOption5).component!!.className)
        assertEquals(DebugActivity::class.java.name, opened(b.buttonDebugging).component!!.className)
        assertEquals("https://vendor.example/privacy/", opened(b.layoutOption4).dataString)
        val store = "https://play.google.com/store/apps/details?id=com.selvetix"
        assertEquals(store, opened(b.layoutOption1).dataString)
        assertEquals(store, opened(b.layoutOption6).dataString)
        b.fabAction.performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.single() is SupportDialogFragment)
        assertTrue(b.buttonUpdateSettings.isShown)
        b.buttonUpdateSettings.performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.last() is UpdateSettingsByCodeFragment)
    }

    @Test
    fun updateByCodeAndDebuggingHiddenByTheirFlagsAndUninstallRefusedWhileProtectedOrInFocusTimeElseRequested() {
        prefs.putBoolean("KEY_IS_UPDATE_SETTINGS_HIDDEN", true)
        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", System.currentTimeMillis() + 60_000)
        val focusTimes = koin<FocusTimeDao>()
        // Start = end and repeat -1: active all day, every day.
        runBlocking { focusTimes.insert(FocusTime(user_id = 3, start_minutes = 0, end_minutes = 0, repeat = "-1")) }
        val (activity, fragment) = signedIn()
        val b = fragment.binding
        assertFalse(b.buttonUpdateSettings.isShown || b.buttonDebugging.isShown)
        fun refusal(row: View, start: String): Boolean {
            row.performClick()
            idle()
            return textsIn(activity.window.decorView).any { it.startsWith(start) } && fragment.childFragmentManager.fragments.isEmpty()
        }
        assertTrue(refusal(b.layoutOption7, "امکان 'حذف نصب برنامه' تا زمانی"))
        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", 0)
        assertTrue(refusal(b.layoutOption7, "امکان 'حذف نصب برنامه' در طول زمان حالت تمرکز"))
        assertTrue(refusal(b.layoutOption3, "'خروج' در طول زمان حالت تمرکز"))

        runBlocking(Dispatchers.IO) { focusTimes.deleteAll() }
        val cached = File(activity.cacheDir, "cached.txt").apply { writeText("x") }
        waitUntil { fragment.childFragmentManager.fragments.isNotEmpty() || run { b.layoutOption7.performClick(); false } }
        fragment.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        idle()
        val uninstall = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.selvetix", uninstall.dataString)
        assertFalse(cached.exists())
    }

    @Test
    fun logoutIsRefusedWhileProtectedElseClearsTheDataAndOpensSignIn() {
        val users = GlobalContext.get().get<UserDao>()
        runBlocking { users.insert(User(id = 3, name = "Ann", email = "ann@example.com")) }
        prefs.putString("KEY_LOGIN_TIME", "1700000000000")
        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", System.currentTimeMillis() + 60_000)
        val (activity, fragment) = show(RestartingActivity::class.java)
        repeat(250) { if (fragment.viewModel.currentUser == null) { Thread.sleep(20); idle() } }
        assertTrue(fragment.binding.layoutOption5.isShown)
        waitUntil { textsIn(fragment.binding.layoutOption3) == listOf("خروج") }

        fragment.binding.layoutOption3.performClick()
        idle()
        assertTrue(AppStartTest.describe(activity.window.decorView).contains("جلوگیری از حذف نصب"))
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())

        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", 0)
        val cached = File(activity.cacheDir, "cached.txt").apply { writeText("x") }
        fragment.binding.layoutOption3.performClick()
        idle()
        fragment.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        repeat(250) { if (shadowOf(activity).peekNextStartedActivity() == null) { Thread.sleep(20); idle() } }
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(true, (activity as RestartingActivity).clearedBeforeRestart)
        // Preferences are cleared; only the two flags are written back.
        assertTrue(prefs.getBoolean("IS_LOGGED_OUT") && prefs.getBoolean("KEY_IS_USER_DATA_PROTECTION_ACCEPTED"))
        assertNull(prefs.getString("KEY_LOGIN_TIME"))
        assertFalse(cached.exists())
        waitUntil { (runBlocking { users.observeUser().first() } as User?) == null }
    }
}
