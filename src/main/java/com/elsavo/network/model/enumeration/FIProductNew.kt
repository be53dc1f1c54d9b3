/*
 * Defines a closed set of product codes, each a singleton that holds its string value. The
 * companion's invoke turns wire text back into the matching object. FIProductNewKotlinXSerializer
 * uses both directions, so the type travels as that plain string.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIProductNewKotlinXSerializer::class)
sealed class FIProductNew(val value: String){
    object Insurance: FIProductNew(INSURANCE)
    object FD: FIProductNew(FIXED_DEPOSIT)
    object MutualFund: com.elsavo.network.model.enumeration.FIProductNew(MUTUAL_FUND)
    object Nps: FIProductNew(NPS)
    object Cibil: FIProductNew(CIBIL)
    object Emandate: FIProductNew(EMANDATE)
    object Equity: FIProductNew(EQUITY)

    companion object {
        /**
         * Matching is exact and case-sensitive. "MF" yields MutualFund, but "mf" or an empty
         * string reaches else and throws IllegalArgumentException, so callers must expect that for
         * unknown codes.
         */
        operator fun invoke(value: String): FIProductNew{
            return when(value){
                INSURANCE -> Insurance
                FIXED_DEPOSIT -> FD
                MUTUAL_FUND -> MutualFund
                NPS -> Nps
                CIBIL -> Cibil
                EMANDATE -> Emandate
                EQUITY -> Equity
                else -> {
                    throw IllegalArgumentException("Product type is not valid")
                }
            }
        }
        /**
         * These private codes are shared by the subclasses and invoke. Each object's value equals
         * the code that invoke matches for it, so serializing and then parsing returns the same
         * object.
         */
        private const val INSURANCE  = "INSURANCE"
        private const val FIXED_DEPOSIT = "FD"
        private const val MUTUAL_FUND  = "MF"
        private const val NPS = "NPS"
        private const val CIBIL = "CIBIL"
        private const val EMANDATE = "EMANDATE"
        private const val EQUITY = "EQUITY"
    }

}
