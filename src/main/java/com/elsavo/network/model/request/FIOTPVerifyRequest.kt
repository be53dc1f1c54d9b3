/*
 * Carries an OTP verification request with its reference id and optional funds tag, campaign, user
 * agent and referral.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIOtp
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding accepts input that leaves them out.
 */
@Serializable
data class FIOTPVerifyRequest(
    val otp: FIOtp,
    val fundsTag: String? = null,
    val otpReferenceId: String,
    val campaign: OBCampaign? = null,
    val userAgent: String? = null,
    val refferal: FIReferral? = null
)
