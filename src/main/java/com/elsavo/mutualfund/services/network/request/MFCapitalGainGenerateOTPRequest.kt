/*
 * Holds the body of a capital gain OTP generation request for kotlinx.serialization; only the
 * reference, ID type, OTP type and workflow must be supplied, while the financial year and resend
 * flag have defaults.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import kotlinx.serialization.Serializable

@Serializable
data class MFCapitalGainGenerateOTPRequest(
    val referenceId: String,
    val idType: FIOtpIDType,
    val type: FIOtpType,
    val financialYear: String? = null,
    val resend: Boolean = false,
    val workflow: MFCapitalGainOTPGenerateWorkFlow
)
