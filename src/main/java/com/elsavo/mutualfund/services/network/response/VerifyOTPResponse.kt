/*
 * Serializable result record; fields absent from the payload decode as false or null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOTPResponse(
    val result: Boolean = false,
    val remarks: String? = null,
    val mfcReferenceId: String? = null,
)
