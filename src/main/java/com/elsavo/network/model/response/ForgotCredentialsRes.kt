/*
 * Serializable forgot-credentials response that carries the shared MFNetworkResponse fields plus
 * an optional data payload.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

/**
 * Response of the forgot-credentials requests.
 * **/
@Serializable
class ForgotCredentialsRes : MFNetworkResponse() {
    /**
     * Defaults to null, so a response without this field still deserializes.
     */
    var data: ForgotCredentialDataRes? = null
}
