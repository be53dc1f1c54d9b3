/*
 * Serializable network response that adds a nullable MFCGenerateOTPResponse payload to
 * MFNetworkResponse.
 */
package com.elsavo.mutualfund.mfCentral.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFCentralGenerateOTPResponse:MFNetworkResponse(){
    /**
     * Stays null when the serialized input has no data field.
     */
    var data:MFCGenerateOTPResponse?=null
}
