package com.selvetix.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "protection_blacklist",
    indices = [
        androidx.room.Index(
            name = "blacklist_type_keyword",
            value = ["type", "keyword"],
            unique = true
        )
    ]
)
data class GlobalBlockedItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val keyword: String,
    val type: Int
){
    /**
     * Declared in the body, so data-class equals and copy skip it; the name is Gson's alone, and
     * Room still uses deletedAt as the column.
     */
    @SerializedName("deleted_at")
    var deletedAt: String? = null
}
