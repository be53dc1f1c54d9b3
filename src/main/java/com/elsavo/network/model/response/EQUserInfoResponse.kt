/*
 * Serializable response that adds a list of equity investor records to the inherited response
 * fields.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class EQUserInfoResponse : MFNetworkResponse() {
    /**
     * Defaults to an empty list, so callers can iterate without null checks when the JSON omits
     * data.
     */
    val data: List<EquityInvestorBo> = emptyList()
}
