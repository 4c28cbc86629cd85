package com.selvetix.ui.main.blocker.notification

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BlockingFragment
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.NotificationDao
import app.network.ApiService
import app.notifications.NotificationAdapter
import com.selvetix.data.db.entities.Notification
import app.ui.BottomDialogConfirmation
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.selvetix.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    /** A push arriving through the push stand-in; a partner request's push carries the request's id as its type. */
    private fun push(id: String, title: String, data: String?) = OneSignal.receiveNotification(
        RuntimeEnvironment.getApplication(), OSNotification(id, title, "Your friend asks", data?.let(::JSONObject)))

    @Test
    fun partnerRequestsAreFilteredAnsweredOnTheServerAndClearedWithTheRest() {
        val dao = koin<NotificationDao>()
        runBlocking {
            koin<ApiService>().updateAccountabilityPartner("friend@mail.example")
            koin<ApiService>().sendChildToParentRequest(3, "Turn OFF - Block YouTube Shorts", null, "KEY_IS_YOUTUBE_SHORTS_BLOCKED")
        }
        // The request's push to the partner's device, and a plain push with no additional data.
        push("1", "Turn OFF - Block YouTube Shorts", """{"type":"${backendRule.backend.partnerRequests().single().get("id").asInt}"}""")
        push("2", "Welcome", null)
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 2 }

        activity.requireViewById<View>(R.id.chip_partner_notifications).performClick()
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).requireViewById<View>(R.id.button_accept).performClick()
        waitUntil { backendRule.backend.partnerRequests().single().get("status").let { !it.isJsonNull && it.asInt == 1 } }
        waitUntil { list.getChildAt(0).requireViewById<TextView>(R.id.button_reject).text.toString() == "ACCEPTED" }
        assertEquals(1, runBlocking { dao.getAll().first() }.first { it.id == "1" }.status)

        activity.requireViewById<View>(R.id.image_button_end1).performClick()
        var confirm: BottomDialogConfirmation? = null
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<BottomDialogConfirmation>().firstOrNull()?.also { confirm = it } != null }
        confirm!!.requireView().requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }
        assertEquals(0, runBlocking { dao.getAll().first() }.size)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theBadgeCountsUnreadOnesARejectIsSavedAndARequestTheServerCannotAnswerKeepsItsStatus() {
        val dao = koin<NotificationDao>()
        runBlocking {
            koin<ApiService>().updateAccountabilityPartner("friend@mail.example")
            koin<ApiService>().sendChildToParentRequest(3, "Remove Accountability Partner", null, "KEY_ACCOUNTABILITY_PARTNER")
        }
        push("1", "Remove Accountability Partner", """{"type":"1"}""")
        push("2", "Turn OFF - Block Reels", """{"type":"99"}""") // a request the server does not know
        push("3", "Welcome", null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val blocking = BlockingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, blocking).commitNow()
        waitUntil { blocking.binding.countText.text.toString() == "3" }
        assertEquals(View.VISIBLE, blocking.binding.countLayout.visibility)

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 3 }
        activity.requireViewById<View>(R.id.chip_partner_notifications).performClick()
        waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.textViewTitle).text.toString() == title }
        row("Remove Accountability Partner").requireViewById<View>(R.id.button_reject).performClick()
        waitUntil { backendRule.backend.partnerRequests().single().get("status").let { !it.isJsonNull && it.asInt == 0 } }
        waitUntil { row("Remove Accountability Partner").requireViewById<TextView>(R.id.button_reject).text.toString() == "REJECTED" }

        row("Turn OFF - Block Reels").requireViewById<View>(R.id.button_accept).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Request not found" }
        val status = runBlocking { dao.getAll().first() }.associate { it.id to it.status }
        assertEquals(mapOf("1" to 0, "2" to null, "3" to null), status)
    }

    @Test
    fun aRowLastBoundToAPlainNotificationShowsTheAnsweredStateOfARequest() {
        val adapter = NotificationAdapter { _, _, _ -> }
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val holder = adapter.onCreateViewHolder(activity.requireViewById(R.id.recyclerView), 0)
        adapter.submitList(listOf(Notification("1", "Welcome"), Notification("2", "Turn OFF", type = "4", status = 1)))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.binding.buttonReject.visibility)
        assertEquals("ACCEPTED", holder.binding.buttonReject.text.toString())
    }
}
