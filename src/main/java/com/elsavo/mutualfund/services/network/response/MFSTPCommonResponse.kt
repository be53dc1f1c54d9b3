/*
 * Serializable response carrying an optional MFSimpleGlobalResponse payload.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFSTPCommonResponse : MFNetworkResponse() {
    /**
     * Stays null when the payload is absent from the response.
     */
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
