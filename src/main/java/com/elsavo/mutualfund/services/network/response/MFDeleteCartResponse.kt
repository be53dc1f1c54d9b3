/*
 * Models a delete-cart reply as an MFNetworkResponse with its payload under JSON "data".
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFDeleteCartResponse : MFNetworkResponse() {

    /**
     * Null unless the reply supplies "data".
     */
    @SerializedName("data")
    var data: MFDeleteCartResponseData? = null
}
