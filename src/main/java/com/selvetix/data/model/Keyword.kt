package com.selvetix.data.model

// Data class untuk keyword mapping
data class Keyword(
    val originalKeyword: String,
    val modifiedKeyword: String
)
