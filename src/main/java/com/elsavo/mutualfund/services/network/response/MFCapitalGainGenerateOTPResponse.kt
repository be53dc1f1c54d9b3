/*
 * Serializable response carrying a nullable GenerateOTPResponse payload that stays null when
 * omitted.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFCapitalGainGenerateOTPResponse : MFNetworkResponse() {
    var data: GenerateOTPResponse? = null
}
