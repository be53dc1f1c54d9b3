/*
 * Response body that holds the list of STP source schemes a network call returns.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFPowerSTPFromSchemesResponse : MFNetworkResponse() {
    /**
     * Stays an empty list when the response omits this key.
     */
    @SerializedName("data")
    var data: List<MFPowerSTPFromScheme> = emptyList()
}
