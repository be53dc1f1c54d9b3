/*
 * Maps a server reply's "data" array onto MFPowerSTPScheme entries, with the rest of the reply
 * inherited from MFNetworkResponse.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFPowerSTPScheme
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPowerSTPSchemesResponse : MFNetworkResponse() {
    /**
     * Defaults to an empty list, so a reply without a "data" key leaves it empty.
     */
    @SerializedName("data")
    var data: List<MFPowerSTPScheme> = listOf()
}
