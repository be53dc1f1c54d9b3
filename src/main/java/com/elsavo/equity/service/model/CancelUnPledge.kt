/*
 * Gson model for a JSON reply with a numeric code, a boolean result and a description.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

data class CancelUnPledge(
    @SerializedName("code") val code: Int,
    @SerializedName("result") val result: Boolean,
    @SerializedName("description") val description: String
)
