/*
 * Models investment types as singleton objects, each holding the wire string it is written as; the
 * kotlinx serializer named on the class writes that string and reads it back through the companion
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with=MFInvestmentTypeKotlinXSerializer::class)
sealed class MFInvestmentType(val value: String) {

    companion object {
        internal const val OTI = "oti"
        internal const val SIP = "sip"
        internal const val STP = "stp"
        internal const val ADDITIONAL_INVESTMENT = "additional investment"

        /**
         * Matching is exact and case-sensitive, and every unmatched string, e.g. "SIP", falls back
         * to AdditionalInvestment.
         */
        operator fun invoke(value: String): MFInvestmentType {
            return when (value) {
                OTI -> OneTimeInvestment
                SIP -> SystematicInvestment
                STP -> SystematicTransferInvestment
                else -> AdditionalInvestment
            }
        }
    }

    object OneTimeInvestment : MFInvestmentType(OTI)
    object SystematicInvestment : MFInvestmentType(SIP)
    object SystematicTransferInvestment : MFInvestmentType(STP)
    object AdditionalInvestment : MFInvestmentType(ADDITIONAL_INVESTMENT)
}
