/*
 * Serializable response that adds one TorvenorInitate payload to the inherited response fields.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class TorvenorInitateRes : MFNetworkResponse() {
    /**
     * Stays null when the JSON omits data, so callers must check for null before using it.
     */
    var data: TorvenorInitate? = null
}
