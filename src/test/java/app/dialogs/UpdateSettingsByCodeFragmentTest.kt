package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.dao.GlobalBlockedDao
import app.dao.UserBlockedItemDao
import app.dao.UserSubscriptionDao
import app.network.ApiService
import app.preferences.UserPreferences
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.data.model.PreferenceData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

    /** Opens the dialog, enters [code] and waits for the server's answer to be applied and shown. */
    private fun enter(code: String) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = UpdateSettingsByCodeFragment()
        dialog.showNow(activity.supportFragmentManager, "code")
        ShadowToast.reset()
        dialog.binding.textInputCode.editText!!.setText(code)
        dialog.binding.titleText.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Settings updated", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    /** What the server holds for this device: a focus time, a preference and a blocked item. */
    private fun serverHolds(preference: String) = runBlocking {
        val api = koin<ApiService>()
        api.saveFocusTimes(listOf(FocusTime(user_id = 0, start_minutes = 0, end_minutes = 0, repeat = "-1")))
        api.saveUserPreferences(listOf(PreferenceData(preference, "true", "Boolean")))
        api.syncBlockedItems(listOf(UserBlockedItem(user_id = 0, app_id_or_keyword = "casino.example", type = 2)))
    }

    @Test
    fun eachPayloadOfTheAnswerIsStored() {
        serverHolds("KEY_IS_DEBUGGING_TAB_ENABLED")
        rule.backend.issueSettingsCode("f-0", "focus_modes")
        rule.backend.issueSettingsCode("p-0", "preferences")
        rule.backend.issueSettingsCode("b-0", "blocked_items")
        enter("f-0")
        assertEquals(0, runBlocking { koin<FocusTimeDao>().getFocusTimesSync() }.single().start_minutes)
        enter("p-0")
        assertTrue(koin<UserPreferences>().getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED"))
        enter("b-0")
        assertEquals(2, runBlocking { koin<UserBlockedItemDao>().getByKey("casino.example") }!!.type)
    }

    @Test
    fun eachNamedCommandRefreshesItsData() {
        serverHolds("KEY_IS_UPDATE_SETTINGS_HIDDEN")
        rule.backend.addGlobalBlockedItem("casino", 1)
        val subscriptions = koin<UserSubscriptionDao>()
        runBlocking { subscriptions.insert(UserSubscription(orderId = "stale", type = "inapp")) }
        rule.backend.issueSettingsCode("all-0",
            "update_global_blocklist,update_user_subscription,update_user_preferences,update_user_blocklist,update_focus_modes")
        enter("all-0")
        assertEquals("casino", runBlocking { koin<GlobalBlockedDao>().getAll().first() }.single().keyword)
        // The server has no subscription for this device.
        assertTrue(runBlocking { subscriptions.getAll().first() }.isEmpty())
        assertTrue(koin<UserPreferences>().isUpdateSettingsHidden())
        assertEquals(2, runBlocking { koin<UserBlockedItemDao>().getByKey("casino.example") }!!.type)
        val focusTimes = koin<FocusTimeDao>()
        assertEquals(1, runBlocking { focusTimes.getFocusTimesSync() }.single().is_synced)

        // The focus time is active all day: the reset ends it.
        rule.backend.issueSettingsCode("reset-0", "reset_focus_mode")
        enter("reset-0")
        assertTrue(runBlocking { focusTimes.getFocusTimesSync() }.isEmpty())
    }
}
