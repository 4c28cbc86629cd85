package app.subscription

import app.repository.SubscriptionKt
import com.selvetix.data.db.entities.UserSubscription

/** The first subscription on record that is active now and is one of [productIds]. */
fun List<UserSubscription>.findActiveSubscription(productIds: List<String>): UserSubscription? =
    SubscriptionKt.findActiveSubscription(filter { it.productId in productIds }, 0L)

/** The first subscription on record that is active now, whatever its product. */
fun List<UserSubscription>.findValidSubscription(): UserSubscription? =
    SubscriptionKt.findActiveSubscription(this, 0L)
