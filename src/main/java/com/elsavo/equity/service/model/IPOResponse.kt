/*
 * Holds an IPO code, result flag and description, readable by Gson and kotlinx.serialization
 * alike.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class IPOResponse(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("result") var result: Boolean = false,
    @SerializedName("description") var description: String = ""
)
