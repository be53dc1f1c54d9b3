/*
 * Response model whose mutable data field is set during deserialization.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBRegistrationConfirmResponse : MFNetworkResponse() {
    /**
     * Stays null when the payload has no data.
     */
    var data: OBRegistrationConfirmResponseData? = null
}
