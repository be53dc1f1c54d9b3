/*
 * Holds a push notification's title and message with optional target and image URLs, mapping
 * snake_case JSON keys for both Gson and kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FIPushNotificationMessage(
    val title: String,
    val message: String,
    @SerializedName("target_url")
    @SerialName("target_url")
    val targetUrl: String? = null,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String? = null
)
