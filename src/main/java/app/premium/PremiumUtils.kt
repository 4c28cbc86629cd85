/*
 * Wraps Google Play Billing for a fixed set of products: three subscriptions and one lifetime
 * in-app product. Product details are fetched per product type, merged, and turned into price and
 * plan labels. Owned purchases from both types are filtered to known, purchased items,
 * acknowledged when needed, and sorted lifetime-first, so the first entry counts as the current
 * plan. Purchase and upgrade flows need an Activity context, and the suspend helpers run billing
 * calls on Dispatchers.IO.
 */
package app.premium

import android.app.Activity
import android.content.Context
import app.ui2.openUrl
import app.ui2.showToast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * These ids and lifetimeProductIds are the only products queried for details and the only
 * purchases queryPurchasedItems keeps.
 */
val subscriptionProductIds = listOf("blockerhero_monthly", "blockerhero_three_monthly", "blockerhero_yearly")
val lifetimeProductIds = listOf("blockerhero_lifetime")
val allProductIds = subscriptionProductIds + lifetimeProductIds

/**
 * Does nothing for purchases already acknowledged; the suspend billing call runs on
 * Dispatchers.IO.
 */
suspend fun acknowledgePurchase(client: BillingClient, purchase: Purchase) {
    if (!purchase.isAcknowledged) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        withContext(Dispatchers.IO) {
            client.acknowledgePurchase(params)
        }
    }
}

/**
 * Opens the Play purchase screen, and context must be an Activity because of the cast.
 * Subscriptions need an offer token, so the first offer's token is used; in-app products get none.
 */
fun BillingClient.launchPurchase(context: Context, productDetails: ProductDetails) {
    val productDetailsParamsList = listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply {
                if (productDetails.productType != BillingClient.ProductType.INAPP) {
                    setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.toString())
                }
            }
            .build()
    )
    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .build()
    launchBillingFlow(context as Activity, billingFlowParams)
}

/**
 * Swaps the current subscription for newProductDetails in DEFERRED mode, so the new plan starts
 * when the old period ends. In-app products go through launchPurchase instead, and a null
 * subscription only shows a toast. Needs an offer on the new product and a stored purchase token.
 */
fun BillingClient.launchSubscriptionUpgrade(context: Context, newProductDetails: ProductDetails, subscription: UserSubscription?) {
    if (newProductDetails.productType == BillingClient.ProductType.INAPP) {
        return launchPurchase(context, newProductDetails)
    }
    if (subscription == null) {
        return showToast(context, "You do not have any active plan to upgrade")
    }

    val offerToken = newProductDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
    val productDetailsParamsList = listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(newProductDetails)
            .setOfferToken(offerToken!!)
            .build()
    )

    val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
        .setOldPurchaseToken(subscription.purchaseToken!!)
        .setReplaceProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
        .build()

    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .setSubscriptionUpdateParams(updateParams)
        .build()
    launchBillingFlow(context as Activity, billingFlowParams)
}

/**
 * Queries subscriptions and the lifetime product in two requests, since each query takes one
 * product type. Subscriptions come first, then the lifetime product; a null subscription list
 * gives an empty result.
 */
suspend fun BillingClient.getAllProductList(): List<ProductDetails> {
    val inappProductDetailParams = subscriptionProductIds.map { createProductParams(it, ProductType.SUBS) }
    val queryInappDetailParams = listOf(createProductParams(lifetimeProductIds.first(), ProductType.INAPP))
    val paramsInApp = QueryProductDetailsParams.newBuilder().setProductList(queryInappDetailParams).build()
    val paramsSubs = QueryProductDetailsParams.newBuilder().setProductList(inappProductDetailParams).build()
    val inAppResult = withContext(Dispatchers.IO) { queryProductDetails(paramsInApp) }
    val subsResult = withContext(Dispatchers.IO) { queryProductDetails(paramsSubs) }
    val allProducts = subsResult.productDetailsList?.let { it + inAppResult.productDetailsList.orEmpty() }
    return allProducts.orEmpty().sortedBy { it.productId in allProductIds }
}

fun createProductParams(productId: String, productType: String) = QueryProductDetailsParams.Product.newBuilder()
    .setProductId(productId)
    .setProductType(productType)
    .build()

fun Context.openSubscriptionManagement(skuId: String) {
    openUrl(this, "https://play.google.com/store/account/subscriptions?sku=$skuId&package=com.selvetix")
}

/**
 * In-app products use the one-time price; subscriptions use the first pricing phase of the first
 * offer, falling back to "0". A trailing ".00" is dropped, so "$9.00" shows as "$9" while "$9.99"
 * stays.
 */
fun ProductDetails.getFormattedPrice() = ((if (productType == BillingClient.ProductType.INAPP) {
    oneTimePurchaseOfferDetails?.formattedPrice
} else {
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
}) ?: "0").removeSuffix(".00")

fun ProductDetails.getPlanLabel(): String {
    val formattedPrice = getFormattedPrice()
    // Reads the ISO 8601 billing period of the first pricing phase, so "P3M" with price "$24"
    // gives "$24 / Quarterly". With no known period, in-app products get the one-time label and
    // anything else returns "None" without a price.
    val label = when (subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod) {
        "P1M" -> " / Monthly"
        "P3M" -> " / Quarterly"
        "P6M" -> " / Half-yearly"
        "P1Y" -> " / Yearly"
        else -> {
            when (productType) {
                BillingClient.ProductType.INAPP -> " / One-Time Purchase"
                else -> return "None"
            }
        }
    }
    return formattedPrice + label
}

suspend fun BillingClient.queryCurrentActivePurchase(): Purchase? {
    val purchases = queryPurchasedItems()
    // Lifetime purchases are sorted first, so they win over any subscription.
    val currentPlan = purchases.firstOrNull()
    return currentPlan
}

/**
 * Keeps PURCHASED items whose first product is ours, which drops pending ones, and acknowledges
 * each unacknowledged one as a side effect.
 */
suspend fun BillingClient.queryPurchasedItems(): List<Purchase> = withContext(Dispatchers.IO) {
    val products = lifetimeProductIds + subscriptionProductIds
    val allActivePurchases = queryPurchasedItemsWithoutModification()
        .filter { it.products.firstOrNull() in products && it.purchaseState == PurchaseState.PURCHASED }
        .onEach { if (!it.isAcknowledged) acknowledgePurchase(this@queryPurchasedItems, it) }
        .sortedWith(PurchaseOrderComparator())
    allActivePurchases
}

suspend fun BillingClient.queryPurchasedItemsWithoutModification(): List<Purchase> {
    val subscriptionsPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
    val subscriptionsResult = withContext(Dispatchers.IO) { queryPurchasesAsync(subscriptionsPurchaseParams) }
    val inAppPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
    val inAppResult = withContext(Dispatchers.IO) { queryPurchasesAsync(inAppPurchaseParams) }
    // Both purchase types combined, with no filtering by product id or state.
    val purchases = subscriptionsResult.purchasesList + inAppResult.purchasesList
    return purchases
}
