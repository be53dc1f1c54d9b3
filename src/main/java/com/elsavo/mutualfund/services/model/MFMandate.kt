/*
 * Holds one mandate record as plain serializable data, with its amounts, status, bank details and
 * optional UPI details, and no logic of its own.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * When decoding, status and upi may be absent because they default to null, while a missing field
 * without a default makes decoding throw.
 */
@Serializable
data class MFMandate(
    val consumerCode: String,
    val investorId: String,
    val holdingProfileId: String,
    val name: String,
    val expiresOn: String,
    val availableAmount: Double,
    val maxAmount: Double,
    val status: String? = null,
    val remarks: String,
    val activated: Boolean,
    val upi: FIUPIResponseModel? = null,
    val bank: MFBank,
    val generatedOn: String
)
