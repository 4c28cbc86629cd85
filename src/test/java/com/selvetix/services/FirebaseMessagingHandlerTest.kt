package com.selvetix.services

import android.os.Looper
import app.blocker.koin
import app.dao.FocusTimeDao
import app.dao.GlobalBlockedDao
import app.dao.NotificationDao
import app.dao.UserBlockedItemDao
import app.dao.UserDao
import app.preferences.UserPreferences
import com.onesignal.OSNotification
import com.selvetix.SelvetixApplication
import com.onesignal.OneSignal
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Pushes as they arrive: through the push stand-in to the handler the manifest names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelvetixApplication::class)
class FirebaseMessagingHandlerTest {

    private fun push(data: String) =
        OneSignal.receiveNotification(RuntimeEnvironment.getApplication(), OSNotification("n-1", "Request", "Your partner asks", JSONObject(data)))

    private fun <T> waitFor(read: suspend () -> T, until: (T) -> Boolean): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = runBlocking { read() }
            if (until(value)) return value
            Thread.sleep(20)
        }
        error("not reached")
    }

    @Test
    fun visiblePushIsStoredAndItsDataUpdatesTheUserListsAndFocusTimes() {
        runBlocking {
            koin<UserDao>().insert(User(id = 7, name = "Old", email = "old@example.com"))
            koin<UserBlockedItemDao>().insertAll(listOf(UserBlockedItem(7, "dice", "dice", 1)))
        }
        val shown = push("""{"type":"3","user":{"id":7,"name":"New","email":"new@example.com"},
            "blocked_items":[{"user_id":7,"name":"casino","app_id_or_keyword":"casino","type":1},
                             {"user_id":7,"name":"dice","app_id_or_keyword":"dice","type":1,"deleted_at":"2024-01-01"}],
            "global_blocklist":[{"keyword":"badsite","type":2}],
            "focus_modes":[{"user_id":7,"start_minutes":0,"end_minutes":60,"repeat":"-1","label":"Night","is_active":1}]}""")
        assertNotNull(shown)
        val stored = waitFor({ koin<NotificationDao>().getAll().first() }) { it.isNotEmpty() }.single()
        assertEquals("n-1" to "3", stored.id to stored.type)
        assertEquals("Request", stored.title)
        waitFor({ koin<UserDao>().observeUser().first() as User? }) { it?.name == "New" && it.email == "new@example.com" }
        val items = waitFor({ koin<UserBlockedItemDao>().getAll().first() }) { list -> list.none { it.app_id_or_keyword == "dice" } }
        assertEquals(listOf("casino"), items.map { it.app_id_or_keyword })
        waitFor({ koin<GlobalBlockedDao>().getAll().first() }) { list -> list.any { it.keyword == "badsite" } }
        waitFor({ koin<FocusTimeDao>().getAll().first() }) { list -> list.singleOrNull()?.label == "Night" }

        // A silent push is neither shown nor stored; without focus_modes the focus times stay.
        assertNull(push("""{"is_visible":false}"""))
        Thread.sleep(200)
        assertEquals(1, runBlocking { koin<NotificationDao>().getAll().first() }.size)
        assertEquals(1, runBlocking { koin<FocusTimeDao>().getAll().first() }.size)
    }

    @Test
    fun deleteAccountPushClearsTheAccountData() {
        val prefs = koin<UserPreferences>()
        prefs.putBoolean("IS_LOGGED_IN", true)
        runBlocking { koin<UserDao>().insert(User(id = 7, name = "Me")) }
        assertNull(push("""{"type":"delete_account"}"""))
        waitFor({ koin<UserDao>().observeUser().first() as User? }) { it == null }
        waitFor({ prefs.isLoggedIn }) { !it }
        assertFalse(prefs.isLoggedIn)
    }
}
