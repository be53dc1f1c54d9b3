/*
 * Serializable OTP result holding its reference id, triggered flag and message.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFOtp(
    val otpReferenceId: String,
    val triggered: Boolean,
    val message: String
)
