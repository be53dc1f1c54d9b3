package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One entry of a response's "errors" list; desc is the text shown to the user.
 */
@Serializable
class Errors(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("field")
    var field: String? = null,
    @SerializedName("desc")
    var desc: String? = null
)
