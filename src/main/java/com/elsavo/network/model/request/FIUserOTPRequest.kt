/*
 * Holds the serializable body of an OTP request: an OTP type and an identifier type, each encoded
 * by its own custom serializer, plus a reference id, a workflow name and an optional investor
 * block.
 */
package com.elsavo.network.model.request

import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.enumeration.FIOTPIdTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * When decoding, missing token and data fields fall back to false and null; when encoding, kotlinx
 * leaves out those default values unless the Json instance turns on encodeDefaults.
 */
@Serializable
data class FIUserOTPRequest(
    @Serializable(with = FIOtpTypeKotlinXSerializer::class)
    val type: FIOtpType,
    val referenceId: String,
    @Serializable(with = FIOTPIdTypeKotlinXSerializer::class)
    val idType: FIOTPIdType,
    val workflow: String,
    val token: Boolean? = false,
    val data: InvestorIDBlock? = null
)
