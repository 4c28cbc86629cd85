// Stand-in for com.android.billingclient.api.ProductDetails (billing 6.x), which is not served.
// Play builds these from its catalogue; here only a test creates one (and adds it to PlayBillingStandIn).
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val name: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val billingPeriod: String)

    class OneTimePurchaseOfferDetails(val formattedPrice: String)
}
