/*
 * A closed set of bank account holding types, each bound to a lowercase wire string.
 * AccountHoldingsTypeKotlinXSerializer writes that string and uses the companion invoke to turn it
 * back into the matching object.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = AccountHoldingsTypeKotlinXSerializer::class)
sealed class AccountHoldingType(val value: String) {
    data object Primary : AccountHoldingType(PRIMARY)
    data object Secondary : AccountHoldingType(SECONDARY)
    data object Others : AccountHoldingType(OTHERS)

    companion object {
        private const val PRIMARY = "primary"
        private const val SECONDARY = "secondary"
        private const val OTHERS = "others"

        /**
         * Matching is exact and case-sensitive, so Primary or PRIMARY throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): AccountHoldingType {
            return when (value) {
                PRIMARY -> Primary
                SECONDARY -> Secondary
                OTHERS -> Others
                else -> throw IllegalArgumentException("Bank Account Holdings type is not valid")
            }
        }

    }
}
