/*
 * Serializable response adding an ESignInitiate payload to the inherited MFNetworkResponse fields.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBESignInitiateResponse : MFNetworkResponse() {
    /**
     * Stays null when the decoded body omits it.
     */
    var data: ESignInitiate? = null
}
