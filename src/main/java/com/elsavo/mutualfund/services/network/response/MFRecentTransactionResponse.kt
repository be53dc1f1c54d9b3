/*
 * Adds a "data" list of recent investor transactions to the fields inherited from
 * MFNetworkResponse; the list starts empty.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFRecentTransactionResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: List<MFInvestorRecentTransaction> = emptyList()
}
