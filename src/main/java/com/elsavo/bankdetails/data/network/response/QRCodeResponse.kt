/*
 * Serializable network response that adds an optional QR data payload to MFNetworkResponse.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class QRCodeResponse : MFNetworkResponse() {
    /**
     * Defaults to null, so decoding still succeeds when the payload is absent.
     */
    val data: RPDQRResponseData? = null
}
