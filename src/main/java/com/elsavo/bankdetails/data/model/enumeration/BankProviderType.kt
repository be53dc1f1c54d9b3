/*
 * Lists the bank providers eko, rpd and manual as objects that carry their wire strings. The
 * companion invoke maps a string back to an object and rejects anything else, a failure that
 * BankProviderTypeKotlinXSerializer turns into null.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = BankProviderTypeKotlinXSerializer::class)
sealed class BankProviderType(val value: String) {
    data object Eko : BankProviderType(EKO)
    data object Rpd : BankProviderType(RPD)
    data object Manual : BankProviderType(MANUAL)

    companion object {
        private const val EKO = "eko"
        private const val RPD = "rpd"
        private const val MANUAL = "manual"

        /**
         * Case-sensitive: Eko or EKO throws IllegalArgumentException.
         */
        operator fun invoke(value: String): BankProviderType {
            return when (value) {
                EKO -> Eko
                RPD -> Rpd
                MANUAL -> Manual
                else -> throw IllegalArgumentException("Bank Provider type is not valid")
            }
        }

    }
}
