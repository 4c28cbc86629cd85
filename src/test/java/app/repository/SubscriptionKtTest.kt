package app.repository

import com.selvetix.data.db.entities.UserSubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionKtTest {

    private val now = System.currentTimeMillis()

    private fun sub(id: String, type: String, expiry: Long = 0) =
        UserSubscription(orderId = id, type = type, expiryTimeMillis = expiry)

    @Test
    fun activeSubscriptions() {
        val expired = sub("a", "subs", now - 60_000)
        val running = sub("b", "manual_subs", now + 60_000)
        val lifetime = sub("c", "inapp")
        val unknown = sub("d", "other", now + 60_000)

        assertEquals(running, SubscriptionKt.findActiveSubscription(listOf(unknown, expired, running, lifetime), 0))
        assertEquals(lifetime, SubscriptionKt.findActiveSubscription(listOf(expired, lifetime), 0))
        assertNull(SubscriptionKt.findActiveSubscription(listOf(expired, unknown, null), 0))
        // extraMillis keeps a just-expired subscription active
        assertEquals(expired, SubscriptionKt.findActiveSubscription(listOf(expired), 120_000))
    }
}
