/*
 * Pin code search reply: the shared MFNetworkResponse fields plus an optional result list.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBPinCodeSearchResponse : MFNetworkResponse() {
    /**
     * Stays null when the reply omits data, and only the class itself can assign it.
     */
    var data: List<OBPinCodeSearchData>? = null
        private set
}
