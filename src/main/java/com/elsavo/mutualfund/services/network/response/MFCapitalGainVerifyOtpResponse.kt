/*
 * Serializable response carrying a nullable VerifyOTPResponse payload that stays null when
 * omitted.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFCapitalGainVerifyOtpResponse : MFNetworkResponse() {
    var data: VerifyOTPResponse? = null
}
