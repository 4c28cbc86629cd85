package app.blocker

import androidx.appcompat.app.AppCompatActivity
import app.dao.UserSubscriptionDao
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BlockingFragment's purchase refresh: the premium flag from the stored subscriptions and the Play purchase check. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRefreshTest {
    @get:Rule
    val backendRule = BackendRule()

    @After
    fun clearPlay() = PlayBillingStandIn.reset()

    private fun launch() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, BlockingFragment()).commitNow()

    @Test
    fun premiumFollowsTheActiveStoredSubscriptionAndOnlyAPurchaseTheServerKnowsIsValidated() {
        val prefs = koin<UserPreferences>()
        val dao = koin<UserSubscriptionDao>()
        val day = 86_400_000L
        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
        prefs.setPremium(true)
        runBlocking {
            dao.insert(UserSubscription(orderId = "GPA.old", productId = app.premium.subscriptionProductIds[0],
                expiryTimeMillis = System.currentTimeMillis() - day, type = "subs", purchaseToken = "old"))
        }
        // Play holds a purchase that the backend does not know (nobody paid for it).
        PlayBillingStandIn.addPurchase("subs", Purchase("""{"orderId":"GPA.9","purchaseToken":"unknown","productId":"${app.premium.subscriptionProductIds[1]}","purchaseState":1,"acknowledged":true}""", ""))

        launch()
        waitUntil(10_000) { prefs.getLong("KEY_LAST_SUBSCRIPTION_VALIDATION_API_CALL") > 0 }
        waitUntil { !prefs.isPremium }
        assertEquals(listOf("GPA.old"), runBlocking { dao.getAll().first() }.map { it.orderId })

        runBlocking {
            dao.insert(UserSubscription(orderId = "GPA.new", productId = app.premium.subscriptionProductIds[0],
                expiryTimeMillis = System.currentTimeMillis() + day, type = "subs", purchaseToken = "new"))
        }
        waitUntil { prefs.isPremium }
        // After a log-out the flag is left as it is.
        prefs.putBoolean("IS_LOGGED_OUT", true)
        runBlocking { dao.clearAll() }
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end }
        assertTrue(prefs.isPremium)

        // Of Play's purchases the lifetime one goes first; it is acknowledged and then validated.
        prefs.putBoolean("IS_LOGGED_OUT", false)
        PlayBillingStandIn.reset()
        val yearly = app.premium.subscriptionProductIds[2]
        val lifetime = app.premium.lifetimeProductIds[0]
        backendRule.backend.addPlayPurchase("y", "GPA.y", yearly, "subs", System.currentTimeMillis() + day)
        backendRule.backend.addPlayPurchase("l", "GPA.l", lifetime, "inapp", 0L)
        PlayBillingStandIn.addPurchase("subs", Purchase("""{"orderId":"GPA.y","purchaseToken":"y","productId":"$yearly","purchaseState":1}""", ""))
        PlayBillingStandIn.addPurchase("inapp", Purchase("""{"orderId":"GPA.l","purchaseToken":"l","productId":"$lifetime","purchaseState":1,"acknowledged":false}""", ""))
        launch()
        waitUntil(10_000) { runBlocking { dao.getAll().first() }.map { it.orderId } == listOf("GPA.l") }
        waitUntil { prefs.isPremium }
        assertTrue(PlayBillingStandIn.isAcknowledged("l"))
    }
}
