package com.selvetix.data.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.ui2.currentDateTime

/**
 * created_at is stamped when the object is constructed, not when it is inserted.
 */
@Entity(tableName = "blocked_data_logs")
data class BlockedDataLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val app_name: String? = null,
    val detected: String? = null,
    val summery: String? = null,
    val event_type: String? = null,
    val is_send: Int = 0,
    val created_at: String? = currentDateTime()
) {
    /** The form the accessibility service builds: the detection text goes into the summery column. */
    @Ignore
    constructor(summary: String?) : this(summery = summary)
}
