/*
 * Room row for one blocked app or keyword per user. The key pairs user_id with app_id_or_keyword,
 * so a user cannot hold two rows for the same entry.
 */
package com.selvetix.data.db.entities

import android.graphics.drawable.Drawable
import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "user_blocked_items", primaryKeys = ["user_id", "app_id_or_keyword"])
data class UserBlockedItem(
    var user_id:Int,
    val name: String?=null,
    val app_id_or_keyword:String,
    var type:Int,
    var is_synced:Int? = 0,
    var access_type:Int? = 0,
    var deleted_at : String? = null,
    var request_type : Int?= null,
) {
    /**
     * Room ignores it and Gson skips it, so it is neither stored nor serialized.
     */
    @Ignore
    @Transient
    var icon :Drawable?=null

    /** The column that migration 15->16 adds; nothing sets it yet. */
    var timer: Int? = null
}
