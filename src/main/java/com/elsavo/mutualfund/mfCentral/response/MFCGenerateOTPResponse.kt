/*
 * Serializable OTP-generation reply; each field defaults to null when the payload omits it.
 */
package com.elsavo.mutualfund.mfCentral.response

import kotlinx.serialization.Serializable

@Serializable
data class MFCGenerateOTPResponse(
    val triggered: String? = null,
    val otpReferenceId: String? = null,
    val message: String? = null,
    val expiresOn: String? = null
)
