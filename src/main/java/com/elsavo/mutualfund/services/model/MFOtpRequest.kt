/*
 * Serializable OTP request naming the OTP type, a reference id and its id type, plus an optional
 * workflow.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpTypeKotlinXSerializer

import kotlinx.serialization.Serializable

/**
 * Both enum fields are encoded through their own kotlinx serializers rather than the default enum
 * encoding, and workflow defaults to null, so input without it still decodes.
 */
@Serializable
data class MFOtpRequest(
    @Serializable(with = FIOtpTypeKotlinXSerializer::class)
    val type: FIOtpType,
    val referenceId: String,
    @Serializable(with = FIOtpIDTypeKotlinXSerializer::class)
    val idType: FIOtpIDType,
    val workflow: String? = null
)
