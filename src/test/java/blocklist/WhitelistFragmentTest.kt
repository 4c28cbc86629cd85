package blocklist

import accountability.DialogSendRequestToParentPartner
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BackendRule
import app.blocker.focus.BlockedItemOptionsDialog
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.blocker.koin
import app.blocker.waitUntil
import app.network.ApiService
import app.repository.UserBlocklistRepository
import com.selvetix.R
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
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
    @get:Rule
    val rule = BackendRule()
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

    @Test
    fun uncheckingTheChipWithoutTheSearchBarShowsBothTypesAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WhitelistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding
        runBlocking { koin<UserBlocklistRepository>().replaceAll(listOf(UserBlockedItem(0, "Bank", "com.bank", 4), UserBlockedItem(0, null, "news.example", 3))) }
        waitUntil { b.recyclerView.adapter!!.itemCount == 2 }
        assertFalse(b.searchLayout.isVisible)
        b.appsChip.performClick(); waitUntil { true }
        assertEquals(1, b.recyclerView.adapter!!.itemCount)
        b.appsChip.performClick(); waitUntil { true }
        assertEquals(2, b.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun whitelistedItemIsAPartnerRequestOrPassesTheHardConfirmationAndIsDeletedAtOnce() {
        val prefs = koin<UserPreferences>()
        val repo = koin<UserBlocklistRepository>()
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "mom@example.com")
        runBlocking { koin<ApiService>().updateAccountabilityPartner("mom@example.com") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WhitelistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding
        fun rows(): List<String> {
            b.recyclerView.measure(0, 0); b.recyclerView.layout(0, 0, 1000, 4000)
            return (0 until b.recyclerView.childCount).map { b.recyclerView.getChildAt(it).findViewById<TextView>(R.id.textAppIdOrKw)!!.text.toString() }
        }
        fun add(keyword: String) {
            b.addNewButton.performClick(); b.buttonAddKeyword.performClick(); waitUntil { true }
            val sheet = fragment.childFragmentManager.fragments.filterIsInstance<DialogAddKeyword>().last().requireView()
            sheet.findViewById<EditText>(R.id.edit_text_keyword)!!.setText(keyword)
            sheet.findViewById<View>(R.id.button_add_keyword)!!.performClick()
            waitUntil { activity.supportFragmentManager.fragments.any { it is DialogSendRequestToParentPartner || it is DialogHardConfirmation } }
        }
        fun options(button: Int) {
            rows(); b.recyclerView.getChildAt(0).findViewById<View>(R.id.button_more)!!.performClick(); waitUntil { true }
            fragment.childFragmentManager.fragments.filterIsInstance<BlockedItemOptionsDialog>().last().requireView().findViewById<View>(button)!!.performClick()
        }
        assertTrue(b.textViewNoData.isVisible)
        assertFalse(b.chipNewApps.isVisible)

        add("news.example")
        val request = activity.supportFragmentManager.fragments.filterIsInstance<DialogSendRequestToParentPartner>().single()
        assertEquals("Whitelist 'news.example' keyword", request.binding.textTitle.text.toString())
        assertNull(runBlocking { repo.findItem("news.example") })
        request.binding.confirmButton.performClick()
        waitUntil { rows() == listOf("news.example") }
        assertEquals(1, runBlocking { repo.findItem("news.example", 3) }!!.request_type)
        assertEquals("کلمات کلیدی (1)", b.keywordsChip.text.toString())
        options(R.id.button_resend)
        waitUntil { rule.backend.partnerRequests().size == 2 }
        options(R.id.button_cancel_request) // a cancelled white-list request removes the item
        waitUntil { b.recyclerView.adapter!!.itemCount == 0 }
        assertEquals("CANCEL REQUEST", rule.backend.partnerRequests()[2]["title"].asString)

        // "Myself": the hard confirmation (filled in here) saves the item; deleting it needs nothing.
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        prefs.putBoolean("KEY_IS_AUTO_FILL_ENABLED", true)
        add("sport.example")
        activity.supportFragmentManager.fragments.filterIsInstance<DialogHardConfirmation>().single().binding.buttonConfirm.performClick()
        waitUntil { rows() == listOf("sport.example") }
        assertNull(runBlocking { repo.findItem("sport.example", 3) }!!.request_type)
        options(R.id.button_delete)
        waitUntil { b.recyclerView.adapter!!.itemCount == 0 }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogHardConfirmation || it is DialogSendRequestToParentPartner })

        // Above 20 items the search shows; with no chip checked it runs over both types.
        runBlocking { repo.replaceAll((1..21).map { UserBlockedItem(0, null, "w$it.example", 3) }) }
        waitUntil { b.searchLayout.isVisible && b.recyclerView.adapter!!.itemCount == 21 }
        b.editTextSearch.setText("w2"); waitUntil { true }
        assertEquals(3, b.recyclerView.adapter!!.itemCount)
        // Free version: no more than 10 white-list items.
        b.buttonAddApp.performClick(); waitUntil { true }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("شما می توانید تنها 10"))
    }
}
