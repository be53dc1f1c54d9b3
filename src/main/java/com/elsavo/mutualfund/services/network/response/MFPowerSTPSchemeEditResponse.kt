package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * This class [MFPowerSTPSchemeEditResponse] holds the network response data for a PowerSTP scheme edit
 */
@Serializable
class MFPowerSTPSchemeEditResponse: MFNetworkResponse() {

    /**
     * [data] contains the response data
     */
    @SerializedName(value = "data")
    var data:MFSimpleGlobalResponse? = null
}
