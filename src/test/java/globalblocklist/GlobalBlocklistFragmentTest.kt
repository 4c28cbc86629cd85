package globalblocklist

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import blocklist.ListTabsFragment
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.selvetix.R
import com.selvetix.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalBlocklistFragmentTest {
    @get:Rule
    val rule = BackendRule()
    private val prefs get() = koin<UserPreferences>()

    /** Main screen → "Lists" → "GList". */
    private fun openGlobalList(): GlobalBlocklistFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val lists = activity.supportFragmentManager.fragments.filterIsInstance<ListTabsFragment>().single()
        waitUntil { lists.binding.tabLayout.tabCount == 3 }
        lists.binding.tabLayout.getTabAt(2)!!.select()
        waitUntil { lists.childFragmentManager.fragments.any { it is GlobalBlocklistFragment && it.isResumed } }
        return lists.childFragmentManager.fragments.filterIsInstance<GlobalBlocklistFragment>().single()
    }

    private fun GlobalBlocklistFragment.keywords(): List<String> {
        val list = binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_keyword)!!.text.toString() }
    }

    @Test
    fun signedInUserSeesSearchesAndRefreshesTheGlobalListPremiumUsersThePremiumOne() {
        prefs.putBoolean("KEY_IS_GLOBAL_BLOCKLIST_VISIBLE", true)
        rule.backend.addGlobalBlockedItem("casino", 1)
        rule.backend.addGlobalBlockedItem("poker", 1)
        rule.backend.addGlobalBlockedItem("bet", 1, premiumOnly = true)

        // Signed out: the screen sets up nothing.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val signedOut = GlobalBlocklistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, signedOut).commitNow()
        assertNull(signedOut.binding.recyclerView.adapter)

        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
        val screen = openGlobalList()
        waitUntil { screen.keywords() == listOf("casino", "poker") }
        assertEquals("جستجو (2)", screen.binding.editTextSearch.hint.toString())
        assertFalse(screen.binding.textViewNoData.isVisible)
        screen.binding.editTextSearch.setText("CAS"); waitUntil { true }
        assertEquals(listOf("casino"), screen.keywords())
        screen.binding.imageViewClearSearch.performClick(); waitUntil { true }
        assertEquals(listOf("casino", "poker"), screen.keywords())
        rule.backend.addGlobalBlockedItem("dice", 1)
        assertTrue(screen.binding.buttonRefreshList.isVisible)
        screen.binding.buttonRefreshList.performClick()
        waitUntil { screen.keywords() == listOf("casino", "poker", "dice") }

        // Premium (a purchase the server validated) gets the premium list.
        val token = "token-g"
        rule.backend.addPlayPurchase(token, "GPA.7", app.premium.subscriptionProductIds[2], "subs", System.currentTimeMillis() + 86_400_000L)
        PlayBillingStandIn.addPurchase("subs", Purchase("""{"orderId":"GPA.7","purchaseToken":"$token","productId":"${app.premium.subscriptionProductIds[2]}","purchaseState":1,"acknowledged":true}""", ""))
        try {
            val premium = openGlobalList()
            waitUntil(10_000) { prefs.isPremium }
            premium.binding.buttonRefreshList.performClick()
            waitUntil { premium.keywords() == listOf("casino", "poker", "bet", "dice") }
        } finally {
            PlayBillingStandIn.reset()
        }
    }
}
