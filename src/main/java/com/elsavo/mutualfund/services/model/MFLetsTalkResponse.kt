/*
 * Response type that adds a nullable data payload, mapped by Gson from the "data" key, to
 * MFNetworkResponse.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
class MFLetsTalkResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFLetsTalk? = null
}
