/*
 * Holds a numeric code, a boolean result and a description, each defaulting when absent.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson names equal the property names, so both libraries read identical keys.
 */
@Serializable
data class SimpleData(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("result")
    var result: Boolean = false,
    @SerializedName("description")
    var description: String = ""

)
