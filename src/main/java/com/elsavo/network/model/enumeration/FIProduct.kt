/*
 * Maps product strings to four singleton products: invoke turns a string into its object, and
 * value gives the string back.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIProductKotlinXSerializer::class)
sealed class FIProduct(val value: String) {
    object MutualFund : FIProduct("mutual-funds")
    object FixedDeposit : FIProduct("fixed-deposit")
    object Insurance : FIProduct("insurance")
    object Equities : FIProduct("equities")

    companion object {
        /**
         * Each constant must equal the string its object passes to the constructor, or that
         * object's value will not map back through invoke.
         */
        private const val MUTUAL_FUND = "mutual-funds"
        private const val FIXED_DEPOSIT = "fixed-deposit"
        private const val INSURANCE = "insurance"
        private const val EQUITIES = "equities"

        /**
         * The match is exact on the hyphenated forms: "mutual-funds" gives MutualFund, but
         * "mutual_funds" or "MutualFund" throws IllegalArgumentException.
         */
        operator fun invoke(value: String): FIProduct {
            return when (value) {
                MUTUAL_FUND -> MutualFund
                FIXED_DEPOSIT -> FixedDeposit
                INSURANCE -> Insurance
                EQUITIES -> Equities
                else -> throw IllegalArgumentException("Product type is not valid")
            }
        }
    }
}
