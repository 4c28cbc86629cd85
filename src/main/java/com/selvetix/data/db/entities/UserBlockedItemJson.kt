@file:JvmName("UserBlockedItemJson")

package com.selvetix.data.db.entities

/** The plain-call form of [UserBlockedItem.toJsonString], as the blocklist screen calls it. */
fun toJsonString(item: UserBlockedItem): String = item.toJsonString()
