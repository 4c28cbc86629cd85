/*
 * Bundles an optional visibility flag and type string with user, preference, blocklist,
 * subscription and focus-mode data.
 */
package com.selvetix.data.model

import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.GlobalBlockedItem
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.UserSubscription

data class AdditionalData(
    val is_visible: Boolean? = null,
    val type: String? = null,
    val user: User? = null,
    val preferences: List<PreferenceData>? = null,
    val blocked_items: List<UserBlockedItem>? = null,
    val global_blocklist: List<GlobalBlockedItem>? = null,
    val user_subscriptions: List<UserSubscription>? = null,
    val focus_modes: List<FocusTime>? = null
)
