/*
 * Models five pending-payment investment types as parcelable singletons; invoke maps a raw
 * lowercase string to one of them, and MFPendingPaymentInvestmentTypeKotlinXSerializer routes
 * kotlinx decoding through invoke, so every decoded string ends up as some type.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFPendingPaymentInvestmentTypeKotlinXSerializer::class)
sealed class MFPendingPaymentInvestmentType(
    val value: String,
) : Parcelable {
    companion object {
        // Unknown values fall back to Switch.
        operator fun invoke(value: String): MFPendingPaymentInvestmentType {
            // Matching is case-sensitive: "sip" gives Sip, but "SIP" matches no constant and gives
            // Switch.
            return when (value) {
                SIP -> Sip
                OTI -> Oti
                SWITCH -> Switch
                STP -> Stp
                REDEMPTION -> Redemption
                else -> Switch
            }
        }

        const val SIP = "sip"
        const val OTI = "oti"
        const val STP = "stp"
        const val REDEMPTION = "redemption"
        /**
         * SWITCH doubles as the fallback, so a Switch produced by invoke may stand for an
         * unrecognised input.
         */
        const val SWITCH = "switch"
    }

    @Parcelize
    object Sip : MFPendingPaymentInvestmentType(SIP)

    @Parcelize
    object Oti : MFPendingPaymentInvestmentType(OTI)

    @Parcelize
    object Stp : MFPendingPaymentInvestmentType(STP)

    @Parcelize
    object Redemption : MFPendingPaymentInvestmentType(REDEMPTION)

    @Parcelize
    object Switch : MFPendingPaymentInvestmentType(SWITCH)
}
