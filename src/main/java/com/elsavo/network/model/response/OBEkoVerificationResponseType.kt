/*
 * Deserialized response that extends MFNetworkResponse with an optional verification payload.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBEkoVerificationResponseType : MFNetworkResponse() {
    /**
     * Null when absent; outside code reads it only through getData.
     */
    private var data: OBEkoVerificationResponseData? = null
    fun getData() = data
}
