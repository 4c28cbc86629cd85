package com.selvetix.data.db.entities

import android.graphics.drawable.Drawable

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
     * Declared outside the constructor, so equals, hashCode and copy ignore icon.
     */
    var icon :Drawable?=null
}
