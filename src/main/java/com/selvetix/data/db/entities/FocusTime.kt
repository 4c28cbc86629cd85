/*
 * Room row for a user's timed schedule, bounded by start and end minutes with a repeat string and
 * an optional comma-joined list of allowed packages. The extension functions turn a row into JSON
 * through Gson or split its package list.
 */
package com.selvetix.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.ui2.currentDateTime
import com.google.gson.Gson

/**
 * The key spans user, start, end and repeat, so two schedules differing only in label or packages
 * count as the same row.
 */
@Entity(
    tableName = "focus_times", primaryKeys = ["user_id", "start_minutes", "end_minutes", "repeat"]
)
data class FocusTime(

    @ColumnInfo(name = "user_id")
    val user_id: Int,

    @ColumnInfo("start_minutes")
    val start_minutes: Int,

    @ColumnInfo("end_minutes")
    val end_minutes: Int,

    @ColumnInfo("is_synced")
    var is_synced: Int? = 0,

    @ColumnInfo("is_active")
    var is_active: Int? = 1,

    @ColumnInfo("label")
    var label: String? = null,

    @ColumnInfo("repeat")
    var repeat: String,

    @ColumnInfo("access_type")
    var access_type: Int? = 0,

    @ColumnInfo("allowed_packages")
    var allowed_packages: String? = null,

    @ColumnInfo("request_type")
    var request_type: Int? = null,

    @ColumnInfo("updated_at")
    var updated_at: String? = currentDateTime(),

    @ColumnInfo("deleted_at")
    var deleted_at: String? = null

) {
    /**
     * UI-only state, not stored, and false after each load.
     */
    @Ignore
    var isExpanded: Boolean = false

    /** The form the schedule dialog builds: a title and the allowed packages joined by commas. */
    @Ignore
    constructor(user_id: Int, start_minutes: Int, end_minutes: Int, repeat: String, title: String?, allowed_apps: String?) :
        this(user_id = user_id, start_minutes = start_minutes, end_minutes = end_minutes, label = title, repeat = repeat, allowed_packages = allowed_apps)
}

/**
 * Gson writes every non-transient field, isExpanded included, because it ignores the Room
 * annotations.
 */
fun FocusTime.toJsonString(): String = Gson().toJson(this)

/** The allowed package names, written as one comma-joined string; null when none were set. */
fun FocusTime.allowedAppList(): List<String>? = allowed_packages?.split(",")?.filter { it.isNotEmpty() }
