/*
 * Holds one app's package name, display name and an optional icon drawable.
 */
package com.selvetix.data.model

import android.graphics.drawable.Drawable

data class DebugApp(
    val packageName: String,
    val name: String,
    val icon: Drawable?
)
