/*
 * Models a response with an integer code, a boolean result and a description; each missing key
 * keeps its field's default.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WealthResponse(
    @SerializedName("code")
    var code : Int = 0,
    @SerializedName("result")
    var result : Boolean = false,
    @SerializedName("description")
    var description : String = ""
)
