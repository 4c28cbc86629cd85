package blocklist

import android.os.Looper
import androidx.core.view.isVisible
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.UserDao
import app.network.ApiService
import app.preferences.UserPreferences
import app.repository.UserBlocklistRepository
import auth.signin.SignInFragment
import com.google.android.material.tabs.TabLayout
import com.selvetix.R
import com.selvetix.data.db.entities.User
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
        prefs.setSyncRequired(false)
        val lists = openLists()
        assertEquals(listOf("فهرست انسداد", "فهرست سفید"), lists.titles())
        val row = lists.binding.layout
        assertFalse(row.isVisible)
        runBlocking { koin<UserBlocklistRepository>().replaceAll(listOf(UserBlockedItem(0, null, "a.example", 1))) }
        waitUntil { row.isVisible }

        lists.binding.imageView.performClick()
        lists.binding.switchCompat.performClick()
        waitUntil { lists.childFragmentManager.fragments.any { it is SignInFragment } }
        assertEquals(!prefs.isBlockAllEnabled(), lists.binding.switchCompat.isChecked)

        // A signed-in user hides the row and gets the server's list.
        runBlocking { koin<ApiService>().syncBlockedItems(listOf(UserBlockedItem(0, null, "server.example", 1))) }
        runBlocking { koin<UserDao>().insert(User(7, "Sam", "sam@example.com")) }
        waitUntil { !row.isVisible && runBlocking { koin<UserBlocklistRepository>().findItem("server.example") } != null }

        prefs.putBoolean("KEY_IS_GLOBAL_BLOCKLIST_VISIBLE", true)
        assertEquals(listOf("فهرست انسداد", "فهرست سفید", "GList"), openLists().titles())
    }
}
