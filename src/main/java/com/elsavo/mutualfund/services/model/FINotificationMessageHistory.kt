/*
 * Carries one page of notification messages with an unread count, a count and the page number,
 * encoded through kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class FINotificationMessageHistory(
    val unreadCount: Int,
    val notifications: List<FINotificationMessage>,
    val count: Int,
    val page: Int
)
