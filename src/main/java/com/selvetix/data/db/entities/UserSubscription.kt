/*
 * Room row for one purchase, keyed by orderId. Long time fields default to 0, and type has no
 * default, so every row must supply it.
 */
package com.selvetix.data.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_subscriptions", primaryKeys = ["orderId"])
data class UserSubscription(
    val orderId: String,
    val productId: String?=null,
    val startTimeMillis: Long=0,
    val expiryTimeMillis: Long=0,
    val autoRenewing: Boolean?=false,
    val countryCode: String? = null,
    val type:String,
    val purchaseTimeMillis: Long=0,
    val purchaseToken: String? = null
){
    /**
     * Room does not store it, but Gson fills it from a deleted_at JSON key.
     */
    @SerializedName("deleted_at")
    @Ignore
    var deletedAt: String? = null
}
