package com.selvetix.data.model

import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.UserBlockedItem

/**
 * The answer to a support code: a message, the comma-separated names of the data to refresh, and
 * optional payloads that are stored as they come.
 */
data class UpdateSettingsResponse(
    val message: String,
    val settings: String? = null,
    val focus_modes: List<FocusTime>? = null,
    val preferences: List<PreferenceData>? = null,
    val blocked_items: List<UserBlockedItem>? = null
)
