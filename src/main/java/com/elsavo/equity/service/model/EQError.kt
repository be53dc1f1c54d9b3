/*
 * Sealed base for error results that Gson maps from code, desc, status and a list of detailed
 * errors, so subclasses must sit in this package and module.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

sealed class EQError(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("errors")
    val errors: List<Errors>? = listOf(),
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("name")
    val name: String? = null,
) {
    /**
     * Prefers the first detailed error's desc and otherwise uses the top-level desc, so errors =
     * [desc null] with desc "Bad" gives "Bad". A null errors list makes the !! throw
     * NullPointerException.
     */
    fun errorMessage(): String? = if (errors!!.isNotEmpty()) {
        errors.first().desc ?: desc
    } else {
        desc
    }
}
