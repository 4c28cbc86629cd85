package blocklist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserBlocklistRepository
import com.selvetix.R
import app.blocker.BackendRule
import app.blocker.focus.BlockedItemOptionsDialog
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.network.ApiService
import app.preferences.UserPreferences
import accountability.DialogSendRequestToParentPartner
import androidx.core.view.isVisible
import com.google.gson.JsonParser
import com.selvetix.data.db.entities.UserBlockedItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.android.material.tabs.TabLayout
import com.selvetix.ui.main.MainActivity
import app.dialogs.UpdateSettingsByCodeFragment

@RunWith(RobolectricTestRunner::class)
class BlocklistFragmentTest {
    @get:Rule
    val rule = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textAppIdOrKw)!!.text.toString() }
    }

    @Test
    fun addedAppAndKeywordAreListedAndSaved() {
        val game = ComponentName("com.example.game", "com.example.game.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game.packageName
            applicationInfo = ApplicationInfo().apply { packageName = game.packageName; nonLocalizedLabel = "Game" }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlocklistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!

        view.findViewById<View>(R.id.button_add_new)!!.performClick()
        view.findViewById<View>(R.id.button_add_app)!!.performClick()
        idle()
        val apps = fragment.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { apps.adapter!!.itemCount > 0 }
        apps.measure(0, 0); apps.layout(0, 0, 1000, 2000)
        apps.getChildAt(0).performClick()
        waitUntil { rows(list) == listOf("Game") }
        assertEquals(listOf("Game"), rows(list))

        view.findViewById<View>(R.id.button_add_new)!!.performClick()
        view.findViewById<View>(R.id.button_add_keyword)!!.performClick()
        idle()
        val sheet = fragment.childFragmentManager.fragments.last().requireView()
        sheet.findViewById<EditText>(R.id.edit_text_keyword)!!.setText("casino")
        sheet.findViewById<View>(R.id.button_add_keyword)!!.performClick()
        waitUntil { rows(list).size == 2 }
        assertEquals(listOf("casino", "Game"), rows(list))

        // A keyword is stored as type 1 without a name.
        assertEquals(null, runBlocking { repo.findItem("casino", 1) }!!.name)
    }

    private val prefs get() = koin<UserPreferences>()
    private val repo get() = koin<UserBlocklistRepository>()
    private val api get() = koin<ApiService>()
    /** Lets the list re-emit a row just changed in the database. */
    private fun settle() = System.currentTimeMillis().let { start -> waitUntil { System.currentTimeMillis() - start > 300 } }
    private fun server() = runBlocking { api.fetchBlocklist() }.blocklist.map { it.app_id_or_keyword }

    private lateinit var main: ActivityController<MainActivity>

    /** A new install's Lists tab, once the block list's first resume has fetched the server's list. */
    private fun launch(): BlocklistFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        var fragment: BlocklistFragment? = null
        waitUntil {
            fragment = main.get().supportFragmentManager.fragments.filterIsInstance<ListTabsFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<BlocklistFragment>()?.singleOrNull()
            fragment?.isResumed == true && prefs.getBoolean("IS_USER_BLOCKLIST_FETCHED_ONCE2")
        }
        return fragment!!
    }

    @Test
    fun listShowsEmptyStateChipsSearchWithOrWithoutAChipAndTheFreeLimit() {
        val fragment = launch()
        val b = fragment.binding
        waitUntil { b.textViewNoData.isVisible }
        assertEquals("Nothing in this list yet", b.textViewNoData.text.toString())

        runBlocking {
            repo.replaceAll((1..16).map { UserBlockedItem(0, "App $it", "com.app$it", 2) } +
                (1..16).map { UserBlockedItem(0, null, "kw$it.example", 1) } + UserBlockedItem(0, "Fresh", "com.fresh", 5))
        }
        waitUntil { b.searchLayout.isVisible }
        assertFalse(b.textViewNoData.isVisible)
        assertEquals(listOf("برنامه ها (16)", "کلمات کلیدی (16)", "تازه نصب شده (1)"), listOf(b.appsChip, b.keywordsChip, b.chipNewApps).map { it.text.toString() })
        // No chip checked: the search runs over every type.
        b.editTextSearch.setText("1"); idle()
        assertEquals(16, b.recyclerView.adapter!!.itemCount)
        b.imageViewClearSearch.performClick(); idle()
        assertEquals(33, b.recyclerView.adapter!!.itemCount)
        b.appsChip.performClick(); idle()
        assertEquals(16, b.recyclerView.adapter!!.itemCount)
        b.editTextSearch.setText("app 1"); idle()
        assertEquals(listOf("App 1", "App 10", "App 11", "App 12", "App 13", "App 14", "App 15", "App 16"), rows(b.recyclerView))
        assertTrue(b.imageViewClearSearch.isVisible)
        b.imageViewClearSearch.performClick(); idle()
        assertFalse(b.imageViewClearSearch.isVisible)
        assertEquals(16, b.recyclerView.adapter!!.itemCount)
        b.chipNewApps.performClick(); idle()
        assertEquals(listOf("Fresh"), rows(b.recyclerView))

        // Free version: no more than 10 items, so no add dialog opens.
        b.addNewButton.performClick(); b.buttonAddApp.performClick(); idle()
        assertTrue(textsIn(fragment.requireActivity().window.decorView).contains("You can block up to 10 apps or keywords in the free version."))
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun refreshAndTheUpdateCodeFetchTheServersListAfterTheFirstFetch() {
        prefs.putBoolean("KEY_IS_APP_BLOCKING_PAUSED", true) // shows the refresh button
        val b = launch().binding
        runBlocking { api.syncBlockedItems(listOf(UserBlockedItem(0, null, "server.example", 1))) }
        waitUntil { b.addAppButton.isVisible }
        b.addAppButton.performClick() // the server's list replaces the local one
        waitUntil { rows(b.recyclerView) == listOf("server.example") }

        runBlocking { api.syncBlockedItems(listOf(UserBlockedItem(0, null, "code.example", 1))) }
        rule.backend.issueSettingsCode("list-0", "update_user_blocklist")
        val dialog = UpdateSettingsByCodeFragment()
        dialog.showNow(main.get().supportFragmentManager, "code")
        dialog.binding.textInputCode.editText!!.setText("list-0")
        dialog.binding.titleText.performClick()
        waitUntil { rows(b.recyclerView).sorted() == listOf("code.example", "server.example") }
    }

    @Test
    fun resumeSendsUnsyncedItemsAndDeletesSoftDeletedOnes() {
        runBlocking { api.syncBlockedItems(listOf(UserBlockedItem(0, null, "old.example", 1))) }
        launch()
        waitUntil { runBlocking { repo.findItem("old.example", 1) }?.is_synced == 1 }
        runBlocking {
            repo.replaceAll(listOf(UserBlockedItem(0, null, "new.example", 1),
                UserBlockedItem(0, null, "old.example", 1, is_synced = 1, deleted_at = "2026-01-01 00:00:00")))
        }
        main.pause().resume()
        // The server gets the item first; the local row is marked synced after the server accepted it.
        waitUntil { server() == listOf("new.example") && runBlocking { repo.findItem("new.example", 1) }!!.is_synced == 1 }
    }

    @Test
    fun blockedItemSavesAtOnceAndItsDeleteNeedsTheHardConfirmationOrThePartner() {
        prefs.putBoolean("KEY_IS_AUTO_FILL_ENABLED", true)
        val fragment = launch()
        val fm = fragment.childFragmentManager
        val list = fragment.binding.recyclerView
        fun addKeyword(keyword: String) {
            fragment.binding.addNewButton.performClick(); fragment.binding.buttonAddKeyword.performClick(); idle()
            val sheet = fm.fragments.last().requireView()
            sheet.findViewById<EditText>(R.id.edit_text_keyword)!!.setText(keyword)
            sheet.findViewById<View>(R.id.button_add_keyword)!!.performClick()
            waitUntil { server() == listOf(keyword) && runBlocking { repo.findItem(keyword, 1) }?.is_synced == 1 }
            settle()
        }
        fun options(): View {
            rows(list); list.getChildAt(0).findViewById<View>(R.id.button_more)!!.performClick(); idle()
            return fm.fragments.filterIsInstance<BlockedItemOptionsDialog>().last().requireView()
        }
        fun shown(view: View) = listOf(R.id.button_cancel_request, R.id.button_resend, R.id.button_delete).map { view.findViewById<View>(it)!!.isVisible }

        addKeyword("casino.example")
        // No partner: deleting needs the hard confirmation (the pledge, filled in here).
        val sheet = options()
        assertEquals(listOf(false, false, true), shown(sheet))
        sheet.findViewById<View>(R.id.button_delete)!!.performClick(); idle()
        assertEquals(listOf("casino.example"), rows(list))
        fm.fragments.filterIsInstance<DialogHardConfirmation>().single().binding.buttonConfirm.performClick()
        waitUntil { list.adapter!!.itemCount == 0 && server().isEmpty() }

        // With a partner: the delete is a request; once sent, the item is kept as a pending delete.
        addKeyword("bet.example")
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "mom@example.com")
        runBlocking { api.updateAccountabilityPartner("mom@example.com") }
        options().findViewById<View>(R.id.button_delete)!!.performClick(); idle()
        val request = fm.fragments.filterIsInstance<DialogSendRequestToParentPartner>().single()
        assertEquals("Delete 'bet.example' keyword from Blocklist", request.binding.textTitle.text.toString())
        request.binding.confirmButton.performClick()
        waitUntil { runBlocking { repo.findItem("bet.example", 1) }!!.request_type == 2 }
        settle()
        val sent = rule.backend.partnerRequests().single()
        assertEquals(2, JsonParser.parseString(sent["request_detail"].asString).asJsonObject["request_type"].asInt)

        rows(list)
        assertEquals(R.drawable.ic_request_delete, shadowOf(list.getChildAt(0).findViewById<android.widget.ImageView>(R.id.image_left)!!.drawable).createdFromResId)
        // A pending item offers resend and cancel instead of delete.
        val pending = options()
        assertEquals(listOf(true, true, false), shown(pending))
        pending.findViewById<View>(R.id.button_resend)!!.performClick()
        waitUntil { rule.backend.partnerRequests().size == 2 }
        assertEquals(sent["title"], rule.backend.partnerRequests()[1]["title"])
        options().findViewById<View>(R.id.button_cancel_request)!!.performClick()
        waitUntil { rule.backend.partnerRequests().size == 3 }
        assertEquals("CANCEL REQUEST", rule.backend.partnerRequests()[2]["title"].asString)
        waitUntil { runBlocking { repo.findItem("bet.example", 1) }!!.request_type == null }
        assertNull(runBlocking { repo.findItem("bet.example", 1) }!!.deleted_at)
        // The dismissed sheet holds on to neither this screen nor its item.
        idle()
        assertEquals(listOf(null, null), listOf("pendingListener", "pendingItem").map {
            BlockedItemOptionsDialog::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) })
    }
}
