/*
 * Extends the shared network response with the current SWP page payload, read by Gson from the
 * "data" key.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCurrentSWPResponse: MFNetworkResponse() {
    @SerializedName("data")
    var data: MFCurrentSWPContentResponse? = null
}
