package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.network.MFError
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class MFNetworkResponse {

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

    @SerializedName("desc")
    lateinit var desc: String

    /**
     * Uses the first error's desc, falling back to top-level desc when errors is empty or that
     * desc is null; unset desc gives an empty message.
     */
    fun errorMessage(): String {
        val fallback = if (this::desc.isInitialized) desc else ""
        return if (errors.isNotEmpty()) {
            errors.first().desc ?: fallback
        } else fallback
    }

}
