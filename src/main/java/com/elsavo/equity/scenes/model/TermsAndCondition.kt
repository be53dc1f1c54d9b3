/*
 * Maps a JSON record with id, clientId and status strings plus a boolean result.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class TermsAndCondition (
    @SerializedName("id")
    val id: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: Boolean
)
