package app.blocker.focus

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import accountability.DialogSendRequestToParentPartner
import app.blocker.BackendRule
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.ui.main.blocker.focus_mode.FocusModeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusTimeOptionsDialogTest {
    @get:Rule
    val backendRule = BackendRule()

    private val dao get() = koin<FocusTimeDao>()
    private fun stored() = runBlocking { dao.getFocusTimesSync() }.single()
    private fun requestTypes() = backendRule.backend.partnerRequests().map { it.get("request_type").asInt }

    private fun FocusModeActivity.options(): Dialog {
        rows(1)[0].requireViewById<View>(R.id.button_more).performClick()
        return supportFragmentManager.shown<FocusTimeOptionsDialog>().requireDialog()
    }

    private fun Dialog.visibilities() =
        listOf(R.id.button_cancel_request, R.id.button_resend, R.id.button_delete).map { requireViewById<View>(it).visibility }

    @Test
    fun aPendingRequestIsResentOrCancelledThroughThePartner() {
        setPartner("friend@mail.example")
        runBlocking { dao.insertAll(listOf(FocusTime(0, 300, 360, "-1", "early", null).apply { request_type = 3 })) }
        val activity = launchFocusMode()
        val pending = { activity.rows(1)[0].requireViewById<TextView>(R.id.text_pending_request) }
        assertEquals(View.VISIBLE, pending().visibility)

        // A partner that is not an e-mail cannot be asked: only Delete is offered.
        koin<UserPreferences>().saveString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), activity.options().visibilities())
        activity.supportFragmentManager.shown<FocusTimeOptionsDialog>().dismiss()
        waitUntil { activity.supportFragmentManager.fragments.none { it is FocusTimeOptionsDialog } }

        koin<UserPreferences>().saveString("KEY_ACCOUNTABILITY_PARTNER", "friend@mail.example")
        var sheet = activity.options()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), sheet.visibilities())
        sheet.requireViewById<View>(R.id.button_resend).performClick()
        waitUntil { requestTypes() == listOf(3) }
        waitUntil { activity.supportFragmentManager.fragments.none { it is FocusTimeOptionsDialog } }

        sheet = activity.options()
        sheet.requireViewById<View>(R.id.button_cancel_request).performClick()
        waitUntil { requestTypes() == listOf(3, 4) }
        waitUntil { stored().request_type == null && pending().visibility == View.GONE }
    }

    @Test
    fun deletingAnActiveScheduleNeedsTheHardConfirmationOrThePartner() {
        runBlocking { dao.insertAll(listOf(FocusTime(0, 300, 360, "-1", "early", null))) }
        val activity = launchFocusMode()
        activity.options().requireViewById<View>(R.id.button_delete).performClick()
        // Cancelling the hard confirmation keeps the schedule.
        activity.supportFragmentManager.shown<DialogHardConfirmation>().requireDialog().requireViewById<View>(R.id.button_cancel).performClick()
        waitUntil { activity.supportFragmentManager.fragments.none { it is DialogHardConfirmation } }
        assertEquals(null, stored().deleted_at)

        activity.options().requireViewById<View>(R.id.button_delete).performClick()
        val hard = activity.supportFragmentManager.shown<DialogHardConfirmation>().requireDialog()
        hard.requireViewById<EditText>(R.id.edit_text_message).setText(hard.requireViewById<TextView>(R.id.text_confirmation).text)
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }

        // With a partner the schedule waits, marked pending delete, for the approval.
        setPartner("friend@mail.example")
        runBlocking { dao.insertAll(listOf(FocusTime(0, 400, 460, "-1", "second", null))) }
        activity.options().requireViewById<View>(R.id.button_delete).performClick()
        val request = activity.supportFragmentManager.shown<DialogSendRequestToParentPartner>()
        request.requireDialog().requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { requestTypes() == listOf(3) }
        waitUntil { stored().request_type == 2 }
        val pending = activity.rows(1)[0].requireViewById<TextView>(R.id.text_pending_request)
        waitUntil { pending.visibility == View.VISIBLE && pending.text.toString() == "Pending Delete" }
        assertEquals(null, stored().deleted_at)
    }
}
