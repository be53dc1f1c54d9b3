/*
 * Defines exchange segment codes as singletons, with two lookups keyed by the same constants.
 * invoke converts a code to its object and throws on unknown input, while getDescription maps a
 * code to display text.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FISegmentKotlinXSerializer::class)
sealed class FISegment(val value: String){
    object NseCDs: FISegment(NSE_CDS)
    object NseNfo: FISegment(NSE_NFO)
    object NseCash: FISegment(NSE_CASH)
    object BseCash: FISegment(BSE_CASH)

    companion object {
        private const val NSE_CDS  = "NSE_CDS"
        private const val NSE_NFO = "NSE_NFO"
        private const val NSE_CASH  = "NSE_CASH"
        private const val BSE_CASH = "BSE_CASH"

        /**
         * "NSE_NFO" yields NseNfo. Any other spelling, including lowercase, throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): FISegment{
            return when(value){
                NSE_CDS -> NseCDs
                NSE_NFO -> NseNfo
                NSE_CASH -> NseCash
                BSE_CASH -> BseCash
                else -> {
                    throw IllegalArgumentException("FISegment type is not valid")
                }
            }
        }
        /**
         * Takes the raw code rather than a FISegment, so callers pass segment.value. "BSE_CASH"
         * gives "BSE Cash", and unknown codes return an empty string instead of throwing.
         */
        fun getDescription(report: String): String{
            return when(report){
                NSE_CDS -> "Currency Derivatives (NSE Cash)"
                NSE_NFO -> "Futures & Options"
                NSE_CASH -> "NSE Cash"
                BSE_CASH -> "BSE Cash"
                else -> ""
            }
        }
    }
}
