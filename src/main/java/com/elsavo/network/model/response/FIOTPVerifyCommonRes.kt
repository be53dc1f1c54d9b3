/*
 * Adds an OTP verification payload to the shared response fields; data stays null when the payload
 * is absent.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class FIOTPVerifyCommonRes: MFNetworkResponse() {
    var data: FIUserOtpVerificationRes? = null
}
