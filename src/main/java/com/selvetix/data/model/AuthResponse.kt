/*
 * Pairs a required message with optional user, preferences, focus modes and subscriptions.
 */
package com.selvetix.data.model

import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription

data class AuthResponse(
    var message: String,
    var user: User? = null,
    val preferences: List<PreferenceData>? = null,
    val focus_modes: List<FocusTime>? = null,
    val user_subscription: List<UserSubscription>? = null
)
