package com.selvetix.ui.main.blocker.notification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.NotificationDao
import app.network.ApiService
import app.ui.BottomDialogConfirmation
import com.selvetix.R
import com.selvetix.data.db.entities.Notification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    @Test
    fun partnerRequestsAreFilteredAnsweredOnTheServerAndClearedWithTheRest() {
        val dao = koin<NotificationDao>()
        runBlocking {
            // The partner's request as the server keeps it (id 1), and its notification on this device.
            koin<ApiService>().updateAccountabilityPartner("friend@mail.example")
            koin<ApiService>().sendChildToParentRequest(3, "Turn OFF - Block YouTube Shorts", null, "KEY_IS_YOUTUBE_SHORTS_BLOCKED")
            dao.insertAll(listOf(
                Notification("1", "Turn OFF - Block YouTube Shorts", "Your friend asks", type = "3", requestId = 1),
                Notification("2", "Welcome", "Thanks for installing")
            ))
        }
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
}
