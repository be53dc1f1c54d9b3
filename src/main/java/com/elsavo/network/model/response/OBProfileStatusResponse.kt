package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBProfileStatusResponse : MFNetworkResponse() {
    /**
     * Stays null when the response body has no data key.
     */
    var data: ProfileStatusData? = null
}
