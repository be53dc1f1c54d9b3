/*
 * Holds status fields shared by wealth API responses and derives one error message from them, with
 * subclasses adding their payload.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.elsavo.mutualfund.services.network.MFError
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class WealthNetworkResponse {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("errors")
    var errors: List<MFError> = emptyList()

    /**
     * Reading desc before it has been assigned throws, so errorMessage checks it first.
     */
    @SerializedName("desc")
    lateinit var desc: String

    /**
     * Returns the first error's desc when errors is non-empty and that desc is non-null; otherwise
     * desc, or an empty string if desc was never set.
     */
    fun errorMessage(): String {
        val fallback = if (this::desc.isInitialized) desc else ""
        return if (errors.isNotEmpty()) {
            errors.first().desc ?: fallback
        } else {
            fallback
        }
    }
}
