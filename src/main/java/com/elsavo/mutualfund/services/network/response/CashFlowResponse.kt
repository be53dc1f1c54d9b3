/*
 * Serializable response model extending MFNetworkResponse with an optional cash-flow payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class CashFlowResponse : MFNetworkResponse() {
    /**
     * Defaults to null, so a response without this field still decodes.
     */
    val data: CashFlowData? = null
}
