/*
 * Serializable response whose data holds portfolio allocations and defaults to an empty list when
 * absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class CurrentAssetAllocationResponse : MFNetworkResponse() {
    val data: List<PortfolioAllocation> = listOf()
}
