/*
 * Holds the fields for moving money from one scheme code to another, as a total amount, a monthly
 * amount, a frequency and a day number, and is made into and read from text by
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Each of the three enum fields uses its own listed serializer. When decoding, every field except
 * otpReferenceId must be present, though dividendOption and option may hold null.
 */
@Serializable
data class MFPowerSTPSchemeCreateRequest(
    val holdingProfileId: String,
    val folio: String,
    val goalId: String,
    val fromSchemeCode: String,
    val toSchemeCode: String,
    val totalAmount: Double,
    val monthlyAmount: Double,
    @Serializable(with = MFPowerSTPFrequencyKotlinXSerializer::class)
    val frequency: MFPowerSTPFrequency,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption?,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption?,
    val stpDate: Int,
    val otpReferenceId: String? = null
)
