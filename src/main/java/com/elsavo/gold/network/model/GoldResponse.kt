/*
 * Extends MFNetworkResponse with a JSON "data" list of GoldTransaction entries, which is empty
 * when absent.
 */
package com.elsavo.gold.network.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GoldResponse: MFNetworkResponse() {
    @SerialName("data")
    val goldTransaction = emptyList<GoldTransaction>()
}
