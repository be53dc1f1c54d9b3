/*
 * Extends the shared network response with a scheme search payload.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class MFSchemeSearchResponse : MFNetworkResponse() {
    /**
     * Gson maps this field from the JSON key "data".
     */
    @SerializedName("data")
    var data: MFSchemeSearchContentResponse? = null
}
