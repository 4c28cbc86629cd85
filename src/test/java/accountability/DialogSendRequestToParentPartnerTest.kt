package accountability

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogSendRequestToParentPartnerTest {
    @get:Rule
    val rule = BackendRule()

    @Test
    fun sendsOrAutoSendsTheRequestAndShowsTheServerMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var approved = 0
        val dialog = DialogSendRequestToParentPartner.create("Whitelist '<b>news</b>'", "Send a <i>request</i>.", 1, """{"k":1}""", { approved++ })
        dialog.show(activity.supportFragmentManager, "request")
        waitUntil { dialog.isResumed }
        assertEquals("Whitelist 'news'", dialog.binding.textTitle.text.toString())
        assertEquals("Send a request.", dialog.binding.textMessage.text.toString())

        // No partner on the server yet: its message is shown, nothing is approved, the sheet stays.
        dialog.binding.confirmButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Add an accountability partner first" }
        assertEquals(0, approved)
        assertTrue(dialog.isAdded)

        runBlocking { koin<ApiService>().updateAccountabilityPartner("mom@example.com") }
        dialog.binding.confirmButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Request sent to mom@example.com" }
        assertEquals(1, approved)
        waitUntil { !dialog.isAdded }
        val sent = rule.backend.partnerRequests().single()
        assertEquals(listOf("1", "Whitelist '<b>news</b>'", "Send a <i>request</i>.", """{"k":1}"""),
            listOf("request_type", "title", "request_note", "request_detail").map { sent[it].asString })

        val auto = DialogSendRequestToParentPartner.create("CANCEL REQUEST", "", 2, "{}", { approved++ }, defaultSend = true)
        auto.show(activity.supportFragmentManager, "auto")
        waitUntil { approved == 2 }
        assertFalse(auto.binding.textTitle.isVisible)
        assertEquals(2, rule.backend.partnerRequests()[1]["request_type"].asInt)
    }

    @Test
    fun aRecreatedAutoSendDialogSendsOnceAndOneRestoredAfterProcessDeathCloses() {
        runBlocking { koin<ApiService>().updateAccountabilityPartner("mom@example.com") }
        var approved = 0
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DialogSendRequestToParentPartner.create("CANCEL REQUEST", "", 2, "{}", { approved++ }, defaultSend = true)
            .show(controller.get().supportFragmentManager, "auto")
        controller.get().supportFragmentManager.executePendingTransactions()
        controller.recreate()
        waitUntil { approved > 0 }
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(listOf(1, 1), listOf(approved, rule.backend.partnerRequests().size))

        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DialogSendRequestToParentPartner.create("Whitelist 'news'", "Send a request.", 1).show(first.get().supportFragmentManager, "request")
        waitUntil { true }
        val state = Bundle().also { first.saveInstanceState(it) }
        // A new process starts with none of the arguments create() kept.
        listOf("title", "message", "requestType", "requestNote", "requestDetail", "onSuccess").forEach {
            DialogSendRequestToParentPartner::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        waitUntil { restored.supportFragmentManager.fragments.none { it is DialogSendRequestToParentPartner } }
    }
}
