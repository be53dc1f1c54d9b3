package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.FINotificationEventType
import com.elsavo.mutualfund.services.model.enumeration.FINotificationMessageType
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and Gson read this class, so each library gets its own annotation for
 * the push_notification key, and the two must stay matching. When kotlinx.serialization finds
 * optional fields missing, it uses their defaults, so productName becomes empty.
 */
@Serializable
data class FINotificationMessage(

    val messageId: String,

    val type: FINotificationMessageType,

    @SerializedName("push_notification")
    @SerialName("push_notification")
    val pushNotification: FIPushNotificationMessage,

    /**
     * Message priority
     */
    var priority: Int,

    /**
     * Indicates that the message has been read
     */
    var read: Boolean,

    /**
     * The time at which the message was read
     */
    val readOn: String? = null,

    /**
     * The time at which the message was sent
     */
    val sentOn: String,

    /**
     * The time at which the message expires
     */
    val expiresOn: String?= null,

    /**
     * The product id associated with this message
     */
    var productId: Int,

    /**
     * Event code associated with this message
     */
    val eventCode: String? = null,

    val eventType: FINotificationEventType? = null,

    val channel: Int,

    var productName: String=""

)
