/*
 * Keeps the local subscription table in step with the server. fetchAndSave replaces the table with
 * the server's list. validatePurchase sends a Play Billing purchase for validation and stores the
 * single subscription returned.
 */
package app.repository

import app.dao.UserSubscriptionDao
import app.network.ApiService
import app.preferences.UserPreferences
import com.android.billingclient.api.Purchase

class InAppPurchaseRepository(
    private val api: ApiService,
    private val subscriptionDao: UserSubscriptionDao,
    private val userPreferences: UserPreferences
) : BaseRepository() {

    suspend fun fetchAndSave() {
        safeApiCall {
            val response = api.getSubscriptions()
            // The table is cleared before the null-or-empty check, so an empty response leaves it
            // empty.
            subscriptionDao.clearAll()
            if (!response.isNullOrEmpty()) {
                subscriptionDao.insertAll(response)
            }
        }
    }

    fun observeSubscriptions() = subscriptionDao.getAll()

    /**
     * Returns null without making a request when the user is already premium; otherwise the result
     * is the one safeApiCall produces from the block.
     */
    suspend fun validatePurchase(purchase: Purchase, googleAccountId: String?) =
        if (userPreferences.isPremium()) null else safeApiCall {
            val response = api.validatePurchase(
                orderId = purchase.orderId,
                purchaseToken = purchase.purchaseToken,
                productId = purchase.products.first(),
                googleAccountId = googleAccountId,
            )
            subscriptionDao.clearAll()
            subscriptionDao.insert(response)
            response
        }
}
