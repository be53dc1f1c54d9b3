/*
 * Serializable investor record with id, name, message and OTP reference id; all four are required
 * non-null strings.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class FINomineeInvestor(
    val investorId: String,
    val investorName: String,
    val message: String,
    val otpReferenceId: String,
)
