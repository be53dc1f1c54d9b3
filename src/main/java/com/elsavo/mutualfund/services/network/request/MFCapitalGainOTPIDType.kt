/*
 * Limits an ID type to two singleton subclasses, each holding the exact wire string in value,
 * which the custom serializer reads and writes in both directions.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainOTPIDTypeKotlinXSerializer::class)
sealed class MFCapitalGainOTPIDType(val value: String) {
    companion object {
        const val HOLDING_PROFILE_ID = "holding_profile_id"
        const val INVESTOR_ID = "investor_id"

        /**
         * Lets MFCapitalGainOTPIDType("investor_id") return InvestorId; any other string,
         * including case variants, throws IllegalArgumentException.
         */
        operator fun invoke(value: String): MFCapitalGainOTPIDType {
            return when (value) {
                HOLDING_PROFILE_ID -> HoldingProfileId
                INVESTOR_ID -> InvestorId
                else -> throw IllegalArgumentException("IDType is not valid")
            }
        }
    }

    object HoldingProfileId : MFCapitalGainOTPIDType(HOLDING_PROFILE_ID)
    object InvestorId : MFCapitalGainOTPIDType(INVESTOR_ID)
}
