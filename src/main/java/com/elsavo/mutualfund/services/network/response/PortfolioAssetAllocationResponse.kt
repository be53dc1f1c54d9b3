/*
 * Extends MFNetworkResponse with a list of PortfolioWiseAsset read from the JSON key data.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PortfolioAssetAllocationResponse : MFNetworkResponse() {
    /**
     * A missing key leaves the empty default list rather than null.
     */
    @SerialName("data")
    val data  : List<PortfolioWiseAsset> = listOf()
}
