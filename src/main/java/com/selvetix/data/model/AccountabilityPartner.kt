/*
 * Mutable title and description pair; both properties can be reassigned.
 */
package com.selvetix.data.model

data class AccountabilityPartner(
    var title: String,
    var description: String
)
