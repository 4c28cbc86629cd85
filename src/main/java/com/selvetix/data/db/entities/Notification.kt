package com.selvetix.data.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import app.ui2.currentDateTime

/**
 * created_at calls currentDateTime() on each construction; passing null leaves it unset.
 */
@Entity(tableName = "notifications", primaryKeys = ["id"])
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
) {
    /** The form the push handler builds: its fifth place is the request id. The table keeps no long text. */
    @Ignore
    constructor(id: String, title: String?, message: String?, type: String?, requestId: Int, longMessage: String?) :
        this(id = id, title = title, message = message, type = type, requestId = requestId)
}
