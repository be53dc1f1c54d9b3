/*
 * Pairs each exchange segment code used on the wire with a display label;
 * EQSegmentKotlinXSerializer writes only value and rebuilds instances through the companion's
 * invoke, so displayValue is not serialized.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(EQSegmentKotlinXSerializer::class)
sealed class EQExchangeAndSegment(val value: String, val displayValue: String) {
    companion object {
        const val NSE_CASH = "NSE_CASH"
        const val NSE_CASH_DISPLAY_VALUE = "NSE Cash"

        const val NSE_NFO = "NSE_NFO"
        const val NSE_NFO_DISPLAY_VALUE = "Futures & Options"

        const val NSE_CDS = "NSE_CDS"
        const val NSE_CDS_DISPLAY_VALUE = "Currency Derivatives (NSE Cash)"

        const val BSE_CASH = "BSE_CASH"
        const val BSE_CASH_DISPLAY_VALUE = "BSE Cash"

        /**
         * The raw code must match exactly: "NSE_NFO" yields Nfo, whose displayValue is "Futures &
         * Options", and lower-case or empty input falls to the else branch.
         */
        operator fun invoke(value: String): EQExchangeAndSegment {
            return when (value) {
                NSE_CASH -> NseCash
                NSE_NFO -> Nfo
                NSE_CDS -> Cds
                BSE_CASH -> BseCash
                else -> {
                    // Unlike the other factories in this package, this throws a plain Exception,
                    // and its message includes the rejected value.
                    throw Exception("$value is not a valid segment type")
                }
            }
        }
    }

    data object NseCash : EQExchangeAndSegment(
        NSE_CASH,
        NSE_CASH_DISPLAY_VALUE
    )

    data object Nfo : EQExchangeAndSegment(
        NSE_NFO,
        NSE_NFO_DISPLAY_VALUE
    )

    data object Cds : EQExchangeAndSegment(
        NSE_CDS,
        NSE_CDS_DISPLAY_VALUE
    )

    data object BseCash : EQExchangeAndSegment(
        BSE_CASH,
        BSE_CASH_DISPLAY_VALUE
    )
}
