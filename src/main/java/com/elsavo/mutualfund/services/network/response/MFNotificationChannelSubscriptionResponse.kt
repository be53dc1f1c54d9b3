/*
 * Immutable holder of a numeric code, boolean result and description.
 */
package com.elsavo.mutualfund.services.network.response

data class MFNotificationChannelSubscriptionResponse(
    val code: Int,
    val result: Boolean,
    val description: String
)
