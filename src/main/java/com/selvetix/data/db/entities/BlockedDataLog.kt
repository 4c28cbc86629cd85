package com.selvetix.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ui2.currentDateTime

/**
 * created_at is stamped when the object is constructed, not when it is inserted.
 */
@Entity(tableName = "detected_data_log")
data class BlockedDataLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val app_name: String? = null,
    val detected: String? = null,
    val summery: String? = null,
    val event_type: String? = null,
    val is_send: Int = 0,
    val created_at: String? = currentDateTime()
)
