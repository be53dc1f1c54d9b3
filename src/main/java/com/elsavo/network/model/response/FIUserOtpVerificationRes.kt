package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Response model for user OTP verification.
 *
 * @property uuid User unique identifier.
 * @property remarks Remarks provided in the response.
 * @property result Result of the verification process.
 * @property tokens Tokens associated with the user.
 */
@Serializable
data class FIUserOtpVerificationRes(
    val uuid: String? = null,
    val remarks: String? = null,
    val result: Boolean? = null,
    val tokens: FIToken? = null
)
