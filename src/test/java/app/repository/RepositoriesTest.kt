package app.repository

import android.app.Application
import app.dao.NotificationDao
import app.dao.UserSubscriptionDao
import app.network.ApiClient
import app.network.ApiService
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import com.android.billingclient.api.Purchase
import com.onesignal.OneSignal
import com.selvetix.backend.LocalBackend
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.Notification
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.model.BlockedAccessibilityLog
import com.selvetix.data.model.PreferenceData
import com.selvetix.di.dataModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The repositories as the Koin data module joins them: a real Room database and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private val backend = LocalBackend()
    private lateinit var koin: Koin
    private val prefs get() = koin.get<UserPreferences>()
    private inline fun <reified T : Any> get(): T = koin.get()

    @Before
    fun setUp() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
        koin = GlobalContext.get() // started by the app's Application class
    }

    @After
    fun tearDown() {
        get<AppDatabase>().close()
        stopKoin()
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private suspend fun failure(call: suspend () -> Any?): String? =
        try {
            call()
            null
        } catch (e: ApiException) {
            e.message
        }

    @Test
    fun loginSetsUpTheSession() = runBlocking {
        backend.registerGoogleAccount("google-token", "ana@mail.example", "Ana")
        OneSignal.deleteTags(listOf("userId"))
        val auth = get<AuthRepository>()
        assertEquals("Invalid Google ID token", failure { auth.loginWithGoogle("forged") })

        val user = auth.loginWithGoogle("google-token").user!!
        withTimeout(5000) { while (OneSignal.getTags()["userId"] != user.id.toString()) delay(20) }
        assertTrue(prefs.isLoggedIn())
        assertEquals(user.id, prefs.getUserId())
        assertEquals(OneSignal.getTags()["loginTime"], prefs.getString("KEY_LOGIN_TIME"))
        val users = get<UserRepository>()
        assertEquals("ana@mail.example", users.observeUser().first()?.email)

        users.clearDatabase()
        withTimeout(5000) { while (users.observeUser().first() != null) delay(20) }
    }

    @Test
    fun partnerRequests() = runBlocking {
        val partner = get<AccountabilityPartnerRepository>()
        assertEquals("Add an accountability partner first", failure { partner.sendChildToParentRequest(3, "Turn off", null, "{}") })
        assertEquals("Accountability partner set to bo@mail.example", partner.updateAccountabilityPartner("bo@mail.example").message)
        assertEquals("Request sent to bo@mail.example", partner.sendChildToParentRequest(3, "Turn off", null, "{}").message)

        val requestId = backend.partnerRequests().single().get("id").asInt
        assertEquals("Request rejected", partner.parentResponseToChildPartner(requestId, "button_reject").message)
        assertEquals(0, backend.partnerRequests().single().get("status").asInt)
        assertEquals("Request not found", failure { partner.parentResponseToChildPartner(requestId + 1, "button_accept") })
        assertEquals("Accountability partner removed", partner.updateAccountabilityPartner(null).message)
    }

    @Test
    fun preferencesAndSettingsCodes() = runBlocking {
        get<BlockerRepository>().saveUserPreferencesOnServer(
            listOf(PreferenceData("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", "Stay focused", "String"))
        )
        val users = get<UserRepository>()
        users.fetchAndSaveUserPreferences()
        assertEquals("Stay focused", prefs.getString("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE"))

        backend.issueSettingsCode("0-42", "update_focus_modes,update_user_blocklist")
        assertEquals("update_focus_modes,update_user_blocklist", users.updateUserSettings("0-42").settings)
        assertEquals("Invalid code", failure { users.updateUserSettings("0-42") })
    }

    @Test
    fun subscriptionsAndPremium() = runBlocking {
        val purchases = get<InAppPurchaseRepository>()
        val purchase = Purchase("""{"orderId":"GPA.1","purchaseToken":"tok","productIds":["monthly"]}""", "")
        assertEquals("Purchase not found on Google Play", failure { purchases.validatePurchase(purchase, "blocker_page") })

        backend.addPlayPurchase("tok", "GPA.1", "monthly", "subs", System.currentTimeMillis() + 86_400_000)
        assertEquals("GPA.1", purchases.validatePurchase(purchase, "blocker_page")?.orderId)
        get<UserSubscriptionDao>().clearAll()
        purchases.fetchAndSave()
        assertEquals(listOf("GPA.1"), purchases.observeSubscriptions().first().map { it.orderId })

        // the global list: the premium endpoint serves premium users, the plain one everyone
        backend.addGlobalBlockedItem("casino", 1)
        backend.addGlobalBlockedItem("poker", 1, premiumOnly = true)
        val global = get<GlobalBlocklistRepository>()
        global.fetchAndSave("settings")
        assertEquals(listOf("casino"), global.observeAll().first().map { it.keyword })
        assertTrue(prefs.getBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED))
        prefs.setPremium(true)
        global.fetchAndSave("settings")
        assertEquals(setOf("casino", "poker"), global.observeAll().first().map { it.keyword }.toSet())
        assertNotNull(global.getBlocklistItem("poker", 1))

        // a premium user's purchase is not validated again
        assertNull(purchases.validatePurchase(purchase, "blocker_page"))
    }

    @Test
    fun notificationStore() = runBlocking {
        val store = get<NotificationStore>()
        get<NotificationDao>().insert(Notification(id = "n1", title = "Request"))
        assertEquals(1, store.unreadCountFlow().first())
        store.save(Notification(id = "n1", title = "Request", is_read = 1))
        assertEquals(0, store.unreadCountFlow().first())
        assertEquals(listOf("n1"), store.observeAll().first().map { it.id })
        store.deleteAll()
        assertEquals(0, store.observeAll().first().size)
    }

    @Test
    fun userBlocklistSyncsDeletesAndReplacesWithTheFetchedList() = runBlocking {
        val blocklist = get<UserBlocklistRepository>()
        val remote = suspend { get<ApiService>().fetchBlocklist().blocklist.map { it.app_id_or_keyword } }

        blocklist.save(listOf(UserBlockedItem(0, "Game", "com.game", 1)))
        assertEquals(1, blocklist.findItem("com.game")?.is_synced)
        assertEquals(listOf("com.game"), remote())
        blocklist.deleteAll(listOf(blocklist.findItem("com.game", 1)!!))
        assertEquals(emptyList<String>(), remote())
        assertEquals(listOf("com.game"), blocklist.getDeletedItems().map { it.app_id_or_keyword })
        assertEquals(0, blocklist.observeByTypes(listOf(1)).first().size)

        blocklist.save(listOf(UserBlockedItem(0, "Chat", "com.chat", 1)))
        blocklist.replaceAll(listOf(UserBlockedItem(0, null, "bad.example", 2)))
        blocklist.fetchAndSave(true)
        assertEquals(listOf("com.chat"), blocklist.observeByTypes(listOf(1, 2)).first().map { it.app_id_or_keyword })
    }

    @Test
    fun focusTimesSyncOnlyWithoutPremium() = runBlocking {
        val focus = get<FocusModeRepository>()
        val remote = suspend { get<ApiService>().getFocusTimes().map { it.label } }
        val now = app.ui2.DateTimeUtilsKt.currentMinuteOfDay()
        focus.saveFocusTimes(listOf(FocusTime(user_id = 0, start_minutes = 0, end_minutes = 0, label = "all day", repeat = "-1")))
        assertEquals(listOf("all day"), remote())
        assertEquals(listOf(1), focus.observeAll().first().map { it.is_synced })

        prefs.setPremium(true)
        val later = (now + 600) % 1440
        focus.saveFocusTimes(listOf(FocusTime(user_id = 0, start_minutes = later, end_minutes = later + 1, label = "later", repeat = "-1")))
        assertEquals(listOf("all day"), remote())

        // "reset_focus_mode": the active ones are deleted locally too
        focus.deleteAllActiveFocusModes(true)
        assertEquals(listOf("later"), focus.observeAll().first().map { it.label })
    }

    @Test
    fun wronglyBlockedReport() = runBlocking {
        val log = BlockedAccessibilityLog(packageName = "com.game", appName = "Game", deviceDetails = "test", isSystemApp = false)
        assertEquals("Thank you, the report was received", get<WronglyBlockedDataRepository>().reportWronglyBlocked(log).message)
        assertEquals("com.game", backend.reports().single().get("packageName").asString)
    }
}
