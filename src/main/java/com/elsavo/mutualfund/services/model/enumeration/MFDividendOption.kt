/*
 * Models the dividend option as two parcelable singletons keyed by their wire strings, which
 * kotlinx writes as a plain string through its custom serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFDividendOptionKotlinXSerializer::class)
sealed class MFDividendOption(val value: String) : Parcelable {

    @Parcelize
    object Payout : MFDividendOption(PAYOUT)

    @Parcelize
    object Reinvestment : MFDividendOption(REINVESTMENT)

    companion object {
        const val PAYOUT = "Payout"
        const val REINVESTMENT = "Reinvestment"

        fun getStringForSelectedEnum(value: MFDividendOption): String {
            return when (value) {
                Payout -> Payout.value
                else -> Reinvestment.value
            }
        }

        /**
         * Matching is exact and case-sensitive, and any other text falls back to Reinvestment, so
         * "payout" gives Reinvestment.
         */
        operator fun invoke(value: String): MFDividendOption = when (value) {
            PAYOUT -> Payout
            else -> Reinvestment
        }

    }
}
