/*
 * Response model holding a list of HistoricalAssetAllocation entries, which defaults to empty
 * rather than null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class HistoricalAssetAllocationResponse : MFNetworkResponse() {
    val data: List<HistoricalAssetAllocation> = emptyList()
}
