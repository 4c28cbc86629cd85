package com.selvetix.data.model

import app.keywords.AppInfo

/**
 * Only packageName, appName and isSystemApp are required. The deviceDetails default calls
 * AppInfo.getDeviceInfo() on each construction that omits it, while appVersion defaults to a fixed
 * string. blocklistType is the only var, so it can be set after construction.
 */
data class BlockedAccessibilityLog(
    val appVersion: String = "1.2.62",
    val packageName: CharSequence, // Package name of the blocked app
    val appName: CharSequence, // Human-readable name of the blocked app
    val blockedType: Int? = null,
    val adultKeyword: String? = null, // Keyword that triggered the block
    val referenceText: String? = null,
    val fullText: String? = null, // Full text related to the blocked event if applicable
    val eventType: String? = null, // Type of accessibility event
    val isFocused: Boolean? = false, // Whether the event view is focused
    val viewIdResourceName: String? = null, // Resource name of the view
    var blocklistType: String? = null, // Type of blocklist
    val className: CharSequence? = null, // Class name of the view
    val isChecked: Boolean? = false, // Whether the view is checked (for checkable views)
    val deviceDetails: String? = AppInfo.getDeviceInfo(),
    val additionalInfo: String? = null, // Any extra info
    val appInstallationSource: String? = null, // Source the app was installed from
    val isVisibleToUser: String? = "true", // Whether the text is visible to the user
    val isSystemApp: Boolean // Whether the app is a system app or not
)
