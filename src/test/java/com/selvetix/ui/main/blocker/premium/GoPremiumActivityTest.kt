package com.selvetix.ui.main.blocker.premium

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.UserSubscriptionDao
import app.premium.DialogChangeSubscription
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.ProductDetails
import com.selvetix.R
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.runBlocking
import org.junit.After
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
class GoPremiumActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    @After
    fun clearPlay() = PlayBillingStandIn.reset()

    private fun launch() = Robolectric.buildActivity(GoPremiumActivity::class.java).setup().get()

    @Test
    fun theUnpaidStandInOffersNoPlanAndAPlanATestAddsCannotBeBought() {
        var activity = launch()
        waitUntil { activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        activity.requireViewById<View>(R.id.buttonBuy).performClick()
        assertEquals("Please select a plan", ShadowToast.getTextOfLatestToast())

        PlayBillingStandIn.addProduct(ProductDetails(app.premium.subscriptionProductIds[2], "subs", "Yearly",
            listOf(ProductDetails.SubscriptionOfferDetails("offer-1", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("$10.00", "P1Y")))))))
        activity = launch()
        val plans = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { plans.childCount == 1 }
        assertEquals("$10 / Yearly", plans.getChildAt(0).requireViewById<TextView>(R.id.text_price).text.toString())
        plans.getChildAt(0).performClick()
        activity.requireViewById<View>(R.id.buttonBuy).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Google Play Billing is not available on this device." }
    }

    @Test
    fun anActiveSubscriptionShowsItsDetailsManagementAndPlanChange() {
        runBlocking {
            koin<UserSubscriptionDao>().insert(UserSubscription(orderId = "GPA.3", productId = app.premium.subscriptionProductIds[0],
                expiryTimeMillis = System.currentTimeMillis() + 86_400_000L, type = "subs", purchaseToken = "t3"))
        }
        val activity = launch()
        val details = activity.requireViewById<TextView>(R.id.text_subs_details)
        waitUntil { details.text.contains(app.premium.subscriptionProductIds[0]) }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layout_active_subscription_details).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.buttonBuy).visibility)

        activity.requireViewById<View>(R.id.button_manage_subscription).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("sku=${app.premium.subscriptionProductIds[0]}&package=com.selvetix"))

        activity.requireViewById<View>(R.id.button_change_subscription).performClick()
        var change: DialogChangeSubscription? = null
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<DialogChangeSubscription>().firstOrNull()?.also { change = it } != null }
        change!!.binding.textTitle.performClick()
        assertEquals("Please select a plan", ShadowToast.getTextOfLatestToast())

        activity.requireViewById<View>(R.id.button_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun plansAreLabelledByTheirPeriodAndAPlanChangeNeedsAnotherPlanThanTheCurrentOne() {
        val (monthly, yearly) = app.premium.subscriptionProductIds.let { it[0] to it[2] }
        fun subs(id: String, price: String, period: String) = ProductDetails(id, "subs", id,
            listOf(ProductDetails.SubscriptionOfferDetails("offer-$id", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price, period))))))
        PlayBillingStandIn.addProduct(subs(monthly, "$4.99", "P1M"))
        PlayBillingStandIn.addProduct(subs(yearly, "$10.00", "P1Y"))
        PlayBillingStandIn.addProduct(ProductDetails(app.premium.lifetimeProductIds[0], "inapp", "Lifetime",
            oneTimePurchaseOfferDetails = ProductDetails.OneTimePurchaseOfferDetails("$30.00")))
        val dao = koin<UserSubscriptionDao>()
        runBlocking {
            dao.insert(UserSubscription(orderId = "GPA.4", productId = monthly,
                expiryTimeMillis = System.currentTimeMillis() + 86_400_000L, type = "subs", purchaseToken = "t4"))
        }
        val activity = launch()
        waitUntil { activity.requireViewById<View>(R.id.button_change_subscription).visibility == View.VISIBLE &&
            activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 3 }
        activity.requireViewById<View>(R.id.button_change_subscription).performClick()
        var change: DialogChangeSubscription? = null
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<DialogChangeSubscription>().firstOrNull()?.also { change = it } != null }
        val plans = change!!.binding.recyclerView
        waitUntil { plans.childCount == 3 }
        assertEquals(listOf("$4.99 / Monthly", "$10 / Yearly", "$30 / One-Time Purchase"),
            (0 until 3).map { plans.getChildAt(it).requireViewById<TextView>(R.id.text_price).text.toString() })
        plans.getChildAt(0).performClick()
        change!!.binding.textTitle.performClick()
        assertEquals("This is your current plan, please select another one.", ShadowToast.getTextOfLatestToast())
        plans.getChildAt(1).performClick()
        change!!.binding.textTitle.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Google Play Billing is not available on this device." }

        // A lifetime purchase has no end date and no plan to change to.
        runBlocking {
            dao.clearAll()
            dao.insert(UserSubscription(orderId = "GPA.5", productId = app.premium.lifetimeProductIds[0], type = "inapp", purchaseToken = "t5"))
        }
        waitUntil { activity.requireViewById<TextView>(R.id.text_subs_details).text.endsWith("Valid until: Lifetime") }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.button_change_subscription).visibility)
    }
}
