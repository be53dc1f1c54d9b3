/*
 * Serializable request body that carries an STP id, a holding profile, a target scheme code, total
 * and monthly amounts, a list of actions and an optional OTP reference id.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Each entry in the actions list is encoded by MFPowerSTPActionTypeKotlinXSerializer instead of
 * the default enum encoding.
 */
@Serializable
data class MFPowerSTPSchemeEditRequest(
    val stpId: String,
    val holdingProfileId: String,
    val toSchemeCode: String,
    val totalAmount: Double,
    val monthlyAmount: Int,
    val actions: List<@Serializable(with = MFPowerSTPActionTypeKotlinXSerializer::class) MFPowerSTPActionType>,
    val otpReferenceId: String?
)
