/*
 * Holds one page of announcement messages for kotlinx.serialization, with an unread total, a count
 * and the page number alongside the list.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class FIAnnouncementMessageHistory(
    val unreadCount: Int,
    val notifications: List<FIAnnouncementMessage>,
    val count: Int,
    val page: Int
)
