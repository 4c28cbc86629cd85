package com.selvetix.data.model

// Data class untuk browser details
data class BrowserDetails(
    val packageName: String,
    val urlBarId: String
)
