/*
 * Serializable request body of bank account details for an investor; all five fields are required
 * and non-null.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBEkoBankVerificationRequest(
    val ifsc: String,
    val accountNo: String,
    val investorId: String,
    val accountType: String,
    val bankAccountType: String,
)
