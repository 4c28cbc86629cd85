package com.selvetix.ui.main.blocker.focus_mode

import android.view.View
import android.widget.TextView
import app.blocker.BackendRule
import accountability.DialogSendRequestToParentPartner
import app.blocker.focus.DialogScheduleFocusTime
import app.blocker.focus.FocusTimeOptionsDialog
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.network.ApiService
import app.preferences.UserPreferences
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.ui2.DateTimeUtilsKt
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusModeActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    private fun launch() = Robolectric.buildActivity(FocusModeActivity::class.java).setup().get()

    @Test
    fun emptyListOffersTheScheduleDialog() {
        val activity = launch()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }

        activity.requireViewById<View>(R.id.button_add).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogScheduleFocusTime } }

        // A tap on the auto-sync switch is undone and the sign-in dialog offered instead.
        val autoSync = activity.requireViewById<android.widget.CompoundButton>(R.id.text_auto_syncing)
        autoSync.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is auth.signin.SignInFragment } }
        assertEquals(koin<UserPreferences>().autoSyncing, autoSync.isChecked)
    }

    @Test
    fun schedulesAreSortedByStartAndANonPremiumUserGetsOnlyOne() {
        runBlocking {
            koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 600, 660, "-1", "late", null), FocusTime(0, 300, 360, "2", "early", null)))
        }
        val activity = launch()
        val list = activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 2 }
        val times = (0 until 2).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_time).text.toString() }
        assertEquals(DateTimeUtilsKt.formatMinutesAsTime(300, activity).lowercase(), times[0].substringBefore(" -"))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.text_view_no_data).visibility)

        activity.requireViewById<View>(R.id.button_add).performClick()
        waitUntil { "Upgrade to Premium to schedule more focus modes" in textsIn(activity.window.decorView) }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogScheduleFocusTime })
    }

    private fun FocusModeActivity.firstRow(): View {
        val list = requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 1 }
        return list.getChildAt(0)
    }

    private fun press(view: View) {
        view.isPressed = true
        view.performClick()
        waitUntil { true }
    }

    @Test
    fun switchingAScheduleOffNeedsTheHardConfirmationOrThePartnersApproval() {
        runBlocking { koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 300, 360, "-1", "early", null))) }
        val activity = launch()
        press(activity.firstRow().requireViewById(R.id.switch_on_or_off))
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogHardConfirmation } }

        val partner = "friend@mail.example"
        koin<UserPreferences>().saveString("KEY_ACCOUNTABILITY_PARTNER", partner)
        runBlocking { koin<ApiService>().updateAccountabilityPartner(partner) }
        val second = launch()
        press(second.firstRow().requireViewById(R.id.switch_on_or_off))
        var request: DialogSendRequestToParentPartner? = null
        waitUntil { second.supportFragmentManager.fragments.filterIsInstance<DialogSendRequestToParentPartner>().firstOrNull()?.also { request = it } != null }
        request!!.requireDialog().requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { backendRule.backend.partnerRequests().size == 1 }
        waitUntil { second.firstRow().requireViewById<View>(R.id.text_pending_request).visibility == View.VISIBLE }
        assertEquals(3, runBlocking { koin<FocusTimeDao>().getFocusTimesSync() }.single().request_type)
    }

    @Test
    fun theOptionsSheetDeletesAnInactiveSchedule() {
        runBlocking { koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 300, 360, is_active = 0, repeat = "-1"))) }
        val activity = launch()
        activity.firstRow().requireViewById<View>(R.id.button_more).performClick()
        var options: FocusTimeOptionsDialog? = null
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<FocusTimeOptionsDialog>().firstOrNull()?.also { options = it } != null }
        val sheet = options!!.requireDialog()
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.button_resend).visibility)
        sheet.requireViewById<View>(R.id.button_delete).performClick()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }
        assertTrue(runBlocking { koin<FocusTimeDao>().getFocusTimeList() }.single().deleted_at != null)
    }
}
