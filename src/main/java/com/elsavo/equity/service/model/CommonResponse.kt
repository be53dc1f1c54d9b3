/*
 * Base response model mapping the shared JSON envelope fields by their Gson names; subclasses
 * extend it with a typed data payload.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class CommonResponse {
    @SerializedName("code")
    var code = 0

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("errors")
    var errors: List<Errors>? = null

    @SerializedName("desc")
    var desc: String? = null

    /**
     * Returns the first error's desc when present; otherwise falls back to the top-level desc,
     * including when errors is null or empty.
     */
    fun errorMessage(): String? {
        if (!errors.isNullOrEmpty()) {
            errors?.first()?.desc?.let { return it }
        }
        return desc
    }
}
