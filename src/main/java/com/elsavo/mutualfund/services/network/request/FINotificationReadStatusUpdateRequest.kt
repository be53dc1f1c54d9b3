/*
 * Serializable request body with a nullable list of message ids and a nullable read-all flag.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class FINotificationReadStatusUpdateRequest(
    val messageIds: List<String>?,
    val readAll:Boolean?,
)
