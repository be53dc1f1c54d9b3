/*
 * Response body for creating an STP scheme, with its "data" result left null until a response
 * fills it.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPowerSTPSchemeCreateResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: MFSimpleGlobalResponse? = null
}
