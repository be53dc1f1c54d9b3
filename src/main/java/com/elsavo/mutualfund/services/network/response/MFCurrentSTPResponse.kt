/*
 * Adds the paged STP content, read from the data key, to the base network response.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFCurrentSTPResponse : MFNetworkResponse() {
    /**
     * Stays null when the payload has no data key.
     */
    @SerializedName("data")
    var data: MFCurrentSTPContentResponse? = null
}
