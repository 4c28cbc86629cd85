/*
 * Wraps one optional AdditionalData value in a, which defaults to null.
 */
package com.selvetix.data.model

data class FcmNotificationResponse(
    val a: AdditionalData? = null
)
