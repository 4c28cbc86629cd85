/*
 * Room row linking one package name to one user, with sync and soft-delete columns; the unique
 * index on user and package keeps at most one row for each pair.
 */
package com.selvetix.data.db.entities

import android.graphics.drawable.Drawable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

@Entity(tableName = "focus_mode_allowed_apps", indices = [
    Index(name = "fm_allowed_apps_idx_user_package", value = ["user_id", "package_name"], unique = true)
])
data class FocusModeAllowedApp(

    @ColumnInfo("user_id") val user_id: Int,
    @ColumnInfo("name") val name: String,
    @ColumnInfo("package_name") val package_name: String,

    @ColumnInfo("is_synced") var is_synced: Int? = 0,
    @ColumnInfo("deleted_at") var deleted_at: String? = null

) {
    @Ignore
    var icon: Drawable? = null

    /**
     * Not stored, so it starts false on every loaded row; the getter is named isAllowed when
     * called from Java.
     */
    @Ignore
    @get:JvmName("isAllowed") var allowed: Boolean = false
}
