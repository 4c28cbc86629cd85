@file:JvmName("UserBlockedItemKt")

package com.selvetix.data.db.entities

import com.google.gson.Gson

fun UserBlockedItem.isWhitelistedItem(): Boolean {
    // Only types 3 and 4 count as whitelisted; every other type returns false.
    val whitelistedTypes = listOf(4, 3)
    return this.type in whitelistedTypes
}

fun UserBlockedItem.toJsonString(): String {
    // the icon drawable is not serializable, so it is cleared on a copy first
    return Gson().toJson(this.copy().apply { icon = null })
}
