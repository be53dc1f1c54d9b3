/*
 * Reads a blog title from the "rendered" key, with matching names for Gson and kotlinx decoders.
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlogTitle(
    @SerializedName("rendered")
    @SerialName("rendered")
    val titleName: String
)
