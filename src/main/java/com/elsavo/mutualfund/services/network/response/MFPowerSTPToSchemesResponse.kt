/*
 * Maps a server reply's "data" array onto MFPowerSTPToScheme entries, shaped like
 * MFPowerSTPSchemesResponse but with a different element type.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPowerSTPToSchemesResponse : MFNetworkResponse() {
    /**
     * Also defaults to an empty list when "data" is absent.
     */
    @SerializedName("data")
    var data: List<MFPowerSTPToScheme> = listOf()
}
