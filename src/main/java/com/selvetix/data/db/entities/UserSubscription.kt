package com.selvetix.data.db.entities

import com.google.gson.annotations.SerializedName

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
     * Gson reads and writes this as deleted_at; outside the constructor, equality and copy ignore
     * it.
     */
    @SerializedName("deleted_at")
    var deletedAt: String? = null
}
