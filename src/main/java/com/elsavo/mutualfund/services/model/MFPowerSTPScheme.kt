/*
 * Holds one scheduled transfer between a source and a destination scheme within a folio, holding
 * profile and goal. It carries the total and per-period amounts, frequency, day, identifier and
 * the list of permitted actions. The enum-typed values are read and written through their own
 * kotlinx serializers rather than the default enum encoding.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencyKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * When decoding, every property except dividendOption must be present, or decoding fails with a
 * missing-field error. dividendOption becomes null when absent. With default Json settings, a null
 * dividendOption is also left out when encoding. Each element of actions uses the action-type
 * serializer individually.
 */
@Serializable
data class MFPowerSTPScheme(
    val holdingProfileId: String,
    val holdingProfileName: String,
    val folio: String,
    val goalId: String,
    val goalName: String,
    val fromSchemeCode: String,
    val toSchemeCode: String,
    val totalAmount: Double,
    val monthlyAmount: Double,
    @Serializable(with = MFPowerSTPFrequencyKotlinXSerializer::class)
    val frequency: MFPowerSTPFrequency,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption? = null,
    val stpDate: Int,
    val stpId: String,
    val toSchemeName: String,
    val fromSchemeName: String,
    val actions: List<@Serializable(with = MFPowerSTPActionTypeKotlinXSerializer::class) MFPowerSTPActionType>
)
