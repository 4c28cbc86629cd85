// Stand-in for the parameter classes of Google Play Billing (billing 6.x), which is not served.
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(checkNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val subscriptionUpdateParams: SubscriptionUpdateParams?
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(checkNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor(val oldPurchaseToken: String, val replaceProrationMode: Int) {
        class Builder internal constructor() {
            private var oldPurchaseToken: String? = null
            private var replaceProrationMode = ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
            fun setOldPurchaseToken(purchaseToken: String): Builder = apply { oldPurchaseToken = purchaseToken }
            fun setReplaceProrationMode(mode: Int): Builder = apply { replaceProrationMode = mode }
            fun build() = SubscriptionUpdateParams(checkNotNull(oldPurchaseToken) { "Old purchase token is required" }, replaceProrationMode)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    object ProrationMode {
        const val UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY = 0
        const val DEFERRED = 4
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        private var subscriptionUpdateParams: SubscriptionUpdateParams? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { productDetailsParamsList = list }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams): Builder = apply { subscriptionUpdateParams = params }
        fun build() = BillingFlowParams(productDetailsParamsList, subscriptionUpdateParams)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null
            fun setProductId(productId: String): Builder = apply { this.productId = productId }
            fun setProductType(productType: String): Builder = apply { this.productType = productType }
            fun build() = Product(checkNotNull(productId) { "Product id must be provided." }, checkNotNull(productType) { "Product type must be provided." })
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()
        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String): Builder = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(checkNotNull(productType) { "Product type must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
