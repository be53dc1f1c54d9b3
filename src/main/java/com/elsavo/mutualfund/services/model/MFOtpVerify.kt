/*
 * Carries an OTP verification outcome as a boolean result with accompanying remarks.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable


data class MFOtpVerify(
    val remarks: String,
    val result: Boolean
)
