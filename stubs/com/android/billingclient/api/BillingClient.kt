// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx 6.x), which is not served.
// Play is reachable but nobody has paid: there are no products and no purchases, and a purchase flow
// ends BILLING_UNAVAILABLE. Only a test's own call to PlayBillingStandIn may add a product or a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class BillingClient {

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    abstract fun startConnection(listener: BillingClientStateListener)

    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases(): Builder = this

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun build(): BillingClient = StandInBillingClient(checkNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/** What the stand-in's Play store holds; empty unless a test adds to it. */
object PlayBillingStandIn {
    internal val products = mutableListOf<ProductDetails>()
    internal val purchases = mutableListOf<Pair<String, Purchase>>()
    internal val acknowledgedTokens = mutableSetOf<String>()

    fun addProduct(productDetails: ProductDetails) {
        products += productDetails
    }

    fun addPurchase(productType: String, purchase: Purchase) {
        purchases += productType to purchase
    }

    fun isAcknowledged(purchaseToken: String) = purchaseToken in acknowledgedTokens

    fun reset() {
        products.clear()
        purchases.clear()
        acknowledgedTokens.clear()
    }
}

private class StandInBillingClient(private val purchasesListener: PurchasesUpdatedListener) : BillingClient() {
    private val main = Handler(Looper.getMainLooper())

    override fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Billing is not available on this device.")
        main.post { purchasesListener.onPurchasesUpdated(result, null) }
        return result
    }
}
