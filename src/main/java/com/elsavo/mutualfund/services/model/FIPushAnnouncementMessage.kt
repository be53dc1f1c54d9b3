/*
 * Describes a push announcement's required title and message text, with optional target and image
 * URLs.
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FIPushAnnouncementMessage(
    val title: String,
    val message: String,
    @SerializedName("target_url")
    @SerialName("target_url")
    val targetUrl: String? = null,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String? = null
)
