/*
 * Carries the reply to an OTP request as four nullable strings.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys missing from the input still decode.
 */
@Serializable
data class GenerateOTPResponse(
    val triggered: String?=null,
    val otpReferenceId: String?=null,
    val message: String?=null,
    val expiresOn:  String?=null
)
