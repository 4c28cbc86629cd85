package com.selvetix.ui.main.blocker.focus_mode

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.blocker.BackendRule
import accountability.DialogSendRequestToParentPartner
import app.blocker.focus.DialogScheduleFocusTime
import app.blocker.focus.FocusTimeOptionsDialog
import app.blocker.focus.installLauncherApp
import app.blocker.focus.launchFocusMode
import app.blocker.focus.press
import app.blocker.focus.rows
import app.blocker.focus.setPartner
import app.blocker.focus.shown
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.network.ApiService
import app.preferences.UserPreferences
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.ui.BottomDialogConfirmation
import app.ui2.DateTimeUtilsKt
import com.google.android.material.chip.ChipGroup
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusModeActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    private val dao get() = koin<FocusTimeDao>()
    private fun stored() = runBlocking { dao.getFocusTimesSync() }.single()

    @Test
    fun emptyStateToolbarAutoSyncAndTheAddButton() {
        val activity = launchFocusMode()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }
        assertEquals("No focus times yet", activity.requireViewById<TextView>(R.id.text_view_no_data).text.toString())

        activity.requireViewById<View>(R.id.button_add).performClick()
        activity.supportFragmentManager.shown<DialogScheduleFocusTime>()

        // A tap on the auto-sync switch is undone and the sign-in dialog offered instead; its info icon shows a tooltip.
        val autoSync = activity.requireViewById<CompoundButton>(R.id.text_auto_syncing)
        autoSync.performClick()
        activity.supportFragmentManager.shown<auth.signin.SignInFragment>()
        assertEquals(koin<UserPreferences>().autoSyncing, autoSync.isChecked)
        activity.requireViewById<View>(R.id.info_auto_syncing).performClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }

        // Toolbar: the help confirmation, then back closes the screen.
        activity.requireViewById<View>(R.id.image_button_end1).performClick()
        activity.supportFragmentManager.shown<BottomDialogConfirmation>()
        activity.requireViewById<View>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
    }

    private fun View.chips() = requireViewById<ChipGroup>(R.id.chip_group_days).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun rowsAreSortedAndShowDaysBadgeAndAllowedAppsAndANonPremiumUserGetsOnlyOne() {
        installLauncherApp("com.example.notes", "Notes")
        val now = DateTimeUtilsKt.currentMinuteOfDay()
        val current = FocusTime(0, (now + 1435) % 1440, (now + 5) % 1440, "-1", "current", "com.example.notes")
        val later = FocusTime(0, (now + 600) % 1440, (now + 660) % 1440, "2,4", "later", null)
        runBlocking { dao.insertAll(listOf(later, current)) }
        val activity = launchFocusMode()
        val rows = activity.rows(2)
        val expected = listOf(current, later).sortedBy { it.start_minutes }
        assertEquals(expected.map { DateTimeUtilsKt.formatMinutesAsTime(it.start_minutes, activity).lowercase() },
            rows.map { it.requireViewById<TextView>(R.id.text_time).text.toString().substringBefore(" -") })
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.text_view_no_data).visibility)
        val row = expected.zip(rows).associate { (time, view) -> time.label to view }

        with(row["current"]!!) {
            assertEquals(listOf("روزانه"), chips())
            assertEquals(View.VISIBLE, requireViewById<View>(R.id.layout_status).visibility)
            assertEquals("برنامه های مجاز (1)", requireViewById<TextView>(R.id.text_allowed_apps).text.toString())
            // The allowed-apps grid opens and closes under its header.
            val grid = requireViewById<View>(R.id.recycler_view_allowed_apps)
            assertEquals(View.GONE, grid.visibility)
            requireViewById<View>(R.id.layout_allowed_apps).performClick()
            assertEquals(View.VISIBLE, grid.visibility)
            requireViewById<View>(R.id.layout_allowed_apps).performClick()
            assertEquals(View.GONE, grid.visibility)
        }
        with(row["later"]!!) {
            assertEquals(listOf("MO", "WE"), chips())
            assertEquals(View.GONE, requireViewById<View>(R.id.layout_status).visibility)
            assertEquals("برنامه های مجاز (0)", requireViewById<TextView>(R.id.text_allowed_apps).text.toString())
        }

        activity.requireViewById<View>(R.id.button_add).performClick()
        waitUntil { "Upgrade to Premium to schedule more focus modes" in textsIn(activity.window.decorView) }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogScheduleFocusTime })
    }

    @Test
    fun switchingOffNeedsTheHardConfirmationOrThePartnersApprovalAndOnSavesAtOnce() {
        runBlocking { dao.insertAll(listOf(FocusTime(0, 300, 360, "-1", "early", null))) }
        val api = koin<ApiService>()
        val activity = launchFocusMode()
        val switch = { activity.rows(1)[0].requireViewById<CompoundButton>(R.id.switch_on_or_off) }
        press(switch())
        val hard = activity.supportFragmentManager.shown<DialogHardConfirmation>().requireDialog()
        assertTrue(switch().isChecked)
        // Text that differs from the pledge leaves the schedule on.
        val input = hard.requireViewById<EditText>(R.id.edit_text_message)
        input.setText("not the pledge")
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { true }
        assertEquals(1, stored().is_active)
        input.setText(hard.requireViewById<TextView>(R.id.text_confirmation).text)
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { runBlocking { api.getFocusTimes() }.singleOrNull()?.is_active == 0 }
        waitUntil { stored().is_active == 0 && !switch().isChecked }

        // On: saved and sent at once, no dialog.
        press(switch())
        waitUntil { runBlocking { api.getFocusTimes() }.single().is_active == 1 && stored().is_active == 1 }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogHardConfirmation || it is DialogSendRequestToParentPartner })

        setPartner("friend@mail.example")
        val second = launchFocusMode()
        press(second.rows(1)[0].requireViewById(R.id.switch_on_or_off))
        val request = second.supportFragmentManager.shown<DialogSendRequestToParentPartner>()
        request.requireDialog().requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { backendRule.backend.partnerRequests().size == 1 }
        waitUntil { second.rows(1)[0].requireViewById<View>(R.id.text_pending_request).visibility == View.VISIBLE }
        assertEquals(3, stored().request_type)
        assertEquals(1, stored().is_active)
    }

    @Test
    fun theOptionsSheetDeletesAnInactiveSchedule() {
        runBlocking { dao.insertAll(listOf(FocusTime(0, 300, 360, is_active = 0, repeat = "-1"))) }
        val activity = launchFocusMode()
        activity.rows(1)[0].requireViewById<View>(R.id.button_more).performClick()
        val sheet = activity.supportFragmentManager.shown<FocusTimeOptionsDialog>().requireDialog()
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.button_resend).visibility)
        sheet.requireViewById<View>(R.id.button_delete).performClick()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }
        assertTrue(runBlocking { dao.getDeletedFocusTimes() }.single().deleted_at != null)
    }

    @Test
    fun unsyncedAndDeletedSchedulesAreSyncedOnResume() {
        val api = koin<ApiService>()
        val gone = FocusTime(0, 100, 200, "-1", "gone", null)
        runBlocking {
            api.saveFocusTimes(listOf(gone))
            dao.insertAll(listOf(gone.copy(is_synced = 1, deleted_at = "2026-01-01 10:00:00"), FocusTime(0, 300, 360, "-1", "new", null)))
        }
        launchFocusMode()
        waitUntil { runBlocking { api.getFocusTimes() }.map { it.label } == listOf("new") }
        waitUntil { runBlocking { dao.getUnsyncedFocusTimes() }.isEmpty() }

        // Without the server the screen still opens and the new schedule waits for a later resume.
        backendRule.backend.stop()
        runBlocking { dao.insertAll(listOf(FocusTime(0, 500, 560, "-1", "offline", null))) }
        launchFocusMode().rows(2)
        assertEquals(listOf("offline"), runBlocking { dao.getUnsyncedFocusTimes() }.map { it.label })
    }
}
