package com.selvetix.data.model

import com.selvetix.data.db.entities.UserBlockedItem

/** The user's own blocked items as the server holds them. */
data class UserBlocklistResponse(
    val blocklist: List<UserBlockedItem> = emptyList()
)
