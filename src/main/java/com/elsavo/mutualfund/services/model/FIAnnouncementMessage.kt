/*
 * Holds one announcement message that both kotlinx.serialization and Gson can read or write, with
 * the nested push payload under the push_notification key in either library.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventType
import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageType
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageTypeKotlinXSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In kotlinx input, fields with a null default may be absent, while every other field must be
 * present or decoding fails. Both enum fields use their named custom serializers. Priority, read
 * and productId can be changed in place after decoding.
 */
@Serializable
data class FIAnnouncementMessage(
    val messageId: String,
    @Serializable(with = FINotificationMessageTypeKotlinXSerializer::class)
    val type: FINotificationMessageType,
    @SerializedName("push_notification") @SerialName("push_notification")val pushNotification: FIPushAnnouncementMessage,
    var priority: Int,
    var read: Boolean,
    val readOn: String? = null,
    val expiresOn: String? = null,
    val sentOn: String,
    var productId: Int,
    @Serializable(with = FINotificationEventTypeKotlinXSerializer::class)
    val eventType: FINotificationEventType? = null,
    val eventCode: String? = null,
    val channel: Int,
    val readReceipt: Boolean
)
