/*
 * Serializable request body whose only field is the OTP reference id to resend.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FIResendOTPReq(
    val otpReferenceId: String
)
