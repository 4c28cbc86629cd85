package com.selvetix.data.db.entities

import app.ui2.currentDateTime

/**
 * created_at calls currentDateTime() on each construction; passing null leaves it unset.
 */
data class Notification(
    val id: String,
    val title: String? = null,
    val message: String?=null,
    val type: String?=null,
    val requestId: Int? = null,
    val androidNotificationId: Int? = null,
    var status : Int? = null,
    val is_read:Int = 0,
    val created_at: String? = currentDateTime()
)
