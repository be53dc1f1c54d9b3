/*
 * Describes the body sent to create a payment mandate for an investor's holding profile and bank,
 * encoded with kotlinx.serialization and custom serializers for the mandate type and frequency
 * enums.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only the first five values are required; frequency may still be passed as null despite its Day
 * default, and upi and validTillCancel can be set after construction.
 */
@Serializable
data class MFCreateMandateRequest(
    val investorId: String,
    val holdingProfileId: String,
    val bankId: String,
    val maximumAmount: Double,
    @Serializable(with = MFMandateTypeKotlinXSerializer::class)
    val type: MFMandateType,
    @Serializable(with = MFMandateFrequencyKotlinXSerializer::class)
    val frequency: MFMandateFrequency? = MFMandateFrequency.Day,
    val validTill: String = "2040-08-25",
    var validTillCancel: Boolean = false,
    var upi: FIUPIRequestModel? = null,
    val createdFrom: String = "SIPFLOW",
)
