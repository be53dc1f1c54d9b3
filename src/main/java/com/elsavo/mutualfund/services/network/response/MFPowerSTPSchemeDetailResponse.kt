package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * This class [MFPowerSTPSchemeDetailResponse] holds the network response data for the PowerSTP scheme details
 */
@Serializable
class MFPowerSTPSchemeDetailResponse: MFNetworkResponse() {

    /**
     * [data] contains the list of PowerSTP details
     */
    @SerializedName(value = "data")
    var data = listOf<MFPowerSTPSchemeDetail>()
}
