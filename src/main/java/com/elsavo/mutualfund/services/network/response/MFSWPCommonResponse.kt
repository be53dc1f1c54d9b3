/*
 * Response model whose data field holds an MFSimpleGlobalResponse, defaulting to null.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFSWPCommonResponse : MFNetworkResponse() {
    /**
     * Gson reads this field from the JSON key data.
     */
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
