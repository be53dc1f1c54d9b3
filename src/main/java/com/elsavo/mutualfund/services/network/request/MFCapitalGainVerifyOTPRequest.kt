/*
 * Serializable request body pairing an entered OTP with its reference ID.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCapitalGainVerifyOTPRequest(
    val otp: String,
    val otpReferenceId: String,
)
