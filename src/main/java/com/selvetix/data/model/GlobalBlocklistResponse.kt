/*
 * Holds a list of GlobalBlockedItem entries that defaults to an empty list.
 */
package com.selvetix.data.model

import com.selvetix.data.db.entities.GlobalBlockedItem

data class GlobalBlocklistResponse(
    val blocklist: List<GlobalBlockedItem> = emptyList()
)
