// Stand-in for the coroutine extensions of billing-ktx (BillingClientKotlin), which are not served.
// They answer from PlayBillingStandIn: nothing unless a test added it.
package com.android.billingclient.api

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    PlayBillingStandIn.acknowledgedTokens += params.purchaseToken
    return BillingResult(BillingClient.BillingResponseCode.OK)
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val wanted = params.productList.map { it.productId to it.productType }
    val found = PlayBillingStandIn.products.filter { (it.productId to it.productType) in wanted }
    return ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), found)
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val found = PlayBillingStandIn.purchases.filter { it.first == params.productType }.map { it.second }
    return PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), found)
}
