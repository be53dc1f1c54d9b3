/*
 * Pairs a required Boolean result with a required description string.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WatchListDelete(
    @SerializedName("code")
    val result: Boolean,
    @SerializedName("description")
    val description: String
)
