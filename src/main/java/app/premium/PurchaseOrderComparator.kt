/*
 * Orders purchases so lifetime products come before subscriptions, by comparing arguments
 * reversed.
 */
package app.premium

import com.android.billingclient.api.Purchase

class PurchaseOrderComparator : Comparator<Purchase> {
    override fun compare(o1: Purchase, o2: Purchase) =
        compareValuesBy(o2, o1) { it.products.first() in lifetimeProductIds }
}
