/*
 * Models one investor's re-KYC status response for kotlinx.serialization, with every field
 * nullable and defaulting to null so missing JSON keys still decode.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Only status is decoded through a custom serializer; the other fields use default string
 * handling.
 */
@Serializable
data class MFReKycStatus(
    val investorId: String? = null,
    val investorName: String? = null,
    val pan: String? = null,
    @Serializable(with = MFReKYCCurrentStatusKotlinXSerializer::class)
    val status: MFReKYCCurrentStatus? = null,
    val existingStatus: String? = null,
    val updatedOn: String? = null,
    val email: String? = null,
    val mobile: String? = null,
)
