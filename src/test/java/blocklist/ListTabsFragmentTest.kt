package blocklist

import android.os.Looper
import androidx.core.view.isVisible
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.network.ApiService
import app.preferences.UserPreferences
import app.repository.UserBlocklistRepository
import auth.signin.SignInFragment
import com.google.android.material.tabs.TabLayout
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListTabsFragmentTest {
    @get:Rule
    val rule = BackendRule()
    private val prefs get() = koin<UserPreferences>()

    /** The main screen's "Lists" tab. */
    private fun openLists(): ListTabsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<ListTabsFragment>().single()
    }

    private fun ListTabsFragment.titles(): List<String> {
        val tabs = binding.tabLayout
        waitUntil { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun tabsAutoSyncRowItsSignInAndTheGlobalTabWhenEnabled() {
        val lists = openLists()
        assertEquals(listOf("فهرست انسداد", "فهرست سفید"), lists.titles())
        val row = lists.binding.layout
        assertFalse(row.isVisible)
        runBlocking { koin<UserBlocklistRepository>().replaceAll(listOf(UserBlockedItem(0, null, "a.example", 1))) }
        waitUntil { row.isVisible }

        lists.binding.imageView.performClick()
        lists.binding.switchCompat.performClick()
        waitUntil { lists.childFragmentManager.fragments.any { it is SignInFragment } }
        // The switch goes back to the stored flag, and sign-in shows once.
        assertEquals(prefs.isBlockAllEnabled(), lists.binding.switchCompat.isChecked)
        assertEquals(1, lists.childFragmentManager.fragments.count { it is SignInFragment })

        prefs.putBoolean("KEY_IS_GLOBAL_BLOCKLIST_VISIBLE", true)
        assertEquals(listOf("فهرست انسداد", "فهرست سفید", "GList"), openLists().titles())
    }

    @Test
    fun aUserSignedInThroughTheDialogHidesTheRowAndGetsTheServersList() {
        rule.backend.registerGoogleAccount("token-sam", "sam@example.com", "Sam")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SignInFragment().apply { showNow(activity.supportFragmentManager, "signIn") }
        dialog.requireView().findViewById<View>(R.id.button_login_with_google)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-sam"))
        waitUntil { prefs.isLoggedIn() }
        runBlocking { koin<ApiService>().syncBlockedItems(listOf(UserBlockedItem(0, null, "server.example", 1))) }

        val row = openLists().binding.layout
        waitUntil { !row.isVisible && runBlocking { koin<UserBlocklistRepository>().findItem("server.example") } != null }
    }
}
