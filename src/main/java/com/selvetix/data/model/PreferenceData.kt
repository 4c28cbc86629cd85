/*
 * Pairs a fixed string key and value with a reassignable type string.
 */
package com.selvetix.data.model

data class PreferenceData(
    val key: String,
    val value: String,
    var type: String
)
