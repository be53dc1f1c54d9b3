/*
 * Extends the shared mutual-fund network response with the IPO transaction entries read from the
 * "data" array.
 */
package com.elsavo.equity.service.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class IPOTransactionResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: List<IPOTransactionListResponse>? = null
}
