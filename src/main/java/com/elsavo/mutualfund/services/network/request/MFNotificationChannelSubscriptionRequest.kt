/*
 * Serializable request body pairing a channel with a type, both sent as plain strings.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFNotificationChannelSubscriptionRequest(
        val channel: String,
        val type: String
)
