/*
 * Serializable OTP-verification reply; a missing result decodes as false, and other missing fields
 * as null.
 */
package com.elsavo.mutualfund.mfCentral.response

import kotlinx.serialization.Serializable

@Serializable
data class MFCVerifyOTPResponse(
    val result: Boolean = false,
    val remarks: String? = null,
    val mfcReferenceId: String? = null
)
