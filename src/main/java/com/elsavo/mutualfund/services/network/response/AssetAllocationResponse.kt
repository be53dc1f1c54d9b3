/*
 * Reads a response's JSON "data" field into an Allocations value through kotlinx serialization.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AssetAllocationResponse : MFNetworkResponse() {
    @SerialName("data")
    var data: Allocations? = null
        private set
}
