/*
 * Holds the filter and paging fields of a notification message query as a kotlinx-serializable
 * value.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must pass each one; only productId may be null.
 */
@Serializable
data class FINotificationMessageRequest(
    val productId: String?,
    val channelId: String,
    val size: Int,
    val page: Int,
    val recent: Boolean
)
