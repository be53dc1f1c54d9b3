package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName

/**
 * This class [MFPowerSTPSchemeStopResponse] holds the network response data for a PowerSTP scheme stop
 */
internal class MFPowerSTPSchemeStopResponse: MFNetworkResponse() {

    /**
     * [data] contains the response data
     */
    @SerializedName(value = "data")
    var data:MFSimpleGlobalResponse? = null
}
