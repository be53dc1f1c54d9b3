/*
 * Serializable MFNetworkResponse subclass adding nested message data and a string list.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class FIPForgotCredentialRes : MFNetworkResponse() {
    var data: FIPForgotCredDataRes? = null
    /**
     * Stays empty when the serialized input omits this field.
     */
    val all_data: List<String> = emptyList()
}
