/*
 * Models the known lookup keys as a sealed class with one singleton object per key, each holding
 * its wire string in value. The companion's invoke turns a raw string into one of these objects.
 * Both serializer families in this package route through that invoke to read and through value to
 * write.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses MFLookupTypeKotlinXSerializer here; the Gson adapters must be
 * registered separately.
 */
@Serializable(with = MFLookupTypeKotlinXSerializer::class)
sealed class MFLookupType(val value: String) {
    companion object {

        /**
         * Lets callers write MFLookupType("POWERSTP_DATE") to get PowerSTPDate by matching the
         * string exactly against the constants below.
         */
        operator fun invoke(value: String): MFLookupType {
            // Matching is case-sensitive and has no failure branch. Any unmatched text, such as
            // "powerstp_date" or an empty string, becomes FIProductId, whose value is
            // "FI_PRODUCTID", so re-serializing an unknown key does not give back the original
            // text. FI_PRODUCTID itself reaches FIProductId only through this else branch.
            return when (value) {
                AA_OTHERS_INVESTMENT -> AAOthersInvestment
                PORTFOLIO_SIP_TYPES -> PortfolioSIPTypes
                STEPUP_SIP -> StepUpSip
                POWERSTP_MIN_MONTHLY_AMT -> PowerSTPMonthlyAmount
                PORTFOLIOSIP_MONTHLY_MIN_AMT -> PortFolioSIPMonthlyMinimumAmount
                POWERSTP_FREQUENCY -> PowerSTPFrequency
                POWERSTP_MIN_TOT_AMT -> PowerSTPMinimumTotalAmount
                POWERSTP_DATE -> PowerSTPDate
                POWERSIP_MONTHLY_MIN_AMT -> PowerSIPMonthlyMinimumAmount
                EQ_BLOCKED_BANK_LIST -> EqBlockedBankList
                PAUSE_SIP_MONTHS_ALLOWED -> PauseSipMonthsAllowed
                else -> FIProductId
            }
        }
        /**
         * These strings are both the values the objects carry and the keys invoke matches, so
         * editing one changes both reading and writing.
         */
        const val AA_OTHERS_INVESTMENT = "AA_Others_Investments"
        const val PORTFOLIO_SIP_TYPES = "PORTFOLIO_SIP_TYPES"
        const val STEPUP_SIP = "STEPUP_SIP_DEFAULT_VALUES"
        const val POWERSTP_MIN_MONTHLY_AMT = "POWERSTP_MIN_MONTHLY_AMT"
        const val PORTFOLIOSIP_MONTHLY_MIN_AMT = "PORTFOLIOSIP_MONTHLY_MIN_AMT"
        const val POWERSTP_FREQUENCY = "POWERSTP_FREQUENCY"
        const val POWERSTP_MIN_TOT_AMT = "POWERSTP_MIN_TOT_AMT"
        const val POWERSTP_DATE = "POWERSTP_DATE"
        const val POWERSIP_MONTHLY_MIN_AMT = "POWERSIP_MONTHLY_MIN_AMT"
        const val FI_PRODUCTID="FI_PRODUCTID"
        /**
         * Unlike most keys here this one is mixed case and must arrive spelled exactly so.
         */
        const val PAUSE_SIP_MONTHS_ALLOWED = "PauseSipMonthsAllowed"
        const val EQ_BLOCKED_BANK_LIST = "EQ_BLOCKED_BANK_LIST"

    }

    /**
     * Each object is a singleton, so identity comparison and when-matching on the object both
     * work.
     */
    object AAOthersInvestment : MFLookupType(AA_OTHERS_INVESTMENT)

    object FIProductId : MFLookupType(FI_PRODUCTID)

    object PortfolioSIPTypes: MFLookupType(PORTFOLIO_SIP_TYPES)

    object StepUpSip: MFLookupType(STEPUP_SIP)

    object PowerSTPMonthlyAmount: MFLookupType(POWERSTP_MIN_MONTHLY_AMT)

    object PortFolioSIPMonthlyMinimumAmount: MFLookupType(PORTFOLIOSIP_MONTHLY_MIN_AMT)

    object PowerSTPFrequency: MFLookupType(POWERSTP_FREQUENCY)

    object PowerSTPMinimumTotalAmount: MFLookupType(POWERSTP_MIN_TOT_AMT)

    object PowerSTPDate: MFLookupType(POWERSTP_DATE)

    object PowerSIPMonthlyMinimumAmount: MFLookupType(POWERSIP_MONTHLY_MIN_AMT)

    object EqBlockedBankList: MFLookupType(EQ_BLOCKED_BANK_LIST)

    object PauseSipMonthsAllowed: MFLookupType(PAUSE_SIP_MONTHS_ALLOWED)
}
