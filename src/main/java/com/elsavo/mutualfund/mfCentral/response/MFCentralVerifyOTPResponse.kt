/*
 * Serializable network response carrying an optional MFCVerifyOTPResponse payload.
 */
package com.elsavo.mutualfund.mfCentral.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFCentralVerifyOTPResponse:MFNetworkResponse(){
    /**
     * Defaults to null when data is absent from the input.
     */
    var data:MFCVerifyOTPResponse?=null
}
