/*
 * Models four bank account types as singletons, each holding the exact string exchanged through
 * OBBankAccountTypeKotlinXSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBBankAccountTypeKotlinXSerializer::class)
sealed class OBBankAccountType(val value: String) {

    companion object {
        private const val SAVINGS = "Savings"

        private const val CURRENT = "Current"

        private const val NRO = "NRO"
        private const val NRE = "NRE"

        /**
         * Case matters: "Savings" and "Current" are capitalised, while "NRE" and "NRO" are all
         * upper case, so "SAVINGS" or "Nre" throws IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            SAVINGS -> Savings
            CURRENT -> Current
            NRE -> Nre
            NRO -> Nro
            else -> throw IllegalArgumentException("Bank Account type is not valid")
        }
    }

    object Savings : OBBankAccountType(SAVINGS)

    object Current : OBBankAccountType(CURRENT)

    object Nre : OBBankAccountType(NRE)

    object Nro : OBBankAccountType(NRO)
}
