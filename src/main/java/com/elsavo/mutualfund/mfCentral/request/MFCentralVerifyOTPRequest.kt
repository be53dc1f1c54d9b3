/*
 * Serializable pair of the entered OTP and its reference id.
 */
package com.elsavo.mutualfund.mfCentral.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCentralVerifyOTPRequest(
    val otp: String,
    val otpReferenceId: String
)
