/*
 * Models the three IPO kinds as singletons, each pairing a lowercase wire value with a display
 * label. The companion invoke maps a wire value to its singleton and rejects anything else.
 * kotlinx serialization goes through IPOTypeKotlinXSerializer, so JSON carries value, not
 * displayValue.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(IPOTypeKotlinXSerializer::class)
@Parcelize
sealed class IPOType(val value: String, val displayValue: String) : Parcelable {

    object stocks : IPOType(STOCKS, DISPLAY_VALUE_STOCKS)
    object bond : IPOType(BOND, DISPLAY_VALUE_BOND)
    object gold : IPOType(GOLD, DISPLAY_VALUE_GOLD)

    companion object {
        private const val STOCKS = "stocks"
        private const val BOND = "bond"
        private const val GOLD = "gold"
        private const val DISPLAY_VALUE_STOCKS = "IPO"
        private const val DISPLAY_VALUE_BOND = "bond"
        private const val DISPLAY_VALUE_GOLD = "GOLD"
        /**
         * Matching is case-sensitive and uses only the wire values, so "gold" gives gold, but
         * "GOLD", its display label, throws IllegalArgumentException.
         */
        operator fun invoke(value: String): IPOType {
            return when (value) {
                STOCKS -> stocks
                BOND -> bond
                GOLD -> gold
                else -> {
                    throw IllegalArgumentException("IPOType is not valid")
                }
            }
        }
    }
}
