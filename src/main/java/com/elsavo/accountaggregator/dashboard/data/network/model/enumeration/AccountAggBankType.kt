/*
 * Restricts bank account type to two singleton cases, each holding its wire string. It is
 * Parcelable so it can travel through Android bundles, and it is serialized as a bare string by
 * AccountAggBankTypeKotlinXSerializer.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = AccountAggBankTypeKotlinXSerializer::class)
sealed class AccountAggBankType(val value: String) : Parcelable {

    companion object {
        private const val SAVINGS = "SAVINGS"
        private const val CURRENT = "CURRENT"
        /**
         * Matching is exact and case-sensitive: "SAVINGS" gives Savings, while "savings" or any
         * other text throws IllegalArgumentException.
         */
        operator fun invoke(value: String): AccountAggBankType {
            return when {
                value == SAVINGS -> Savings
                value == CURRENT -> Current
                else -> throw IllegalArgumentException("AccountAggBankType is not valid")
            }
        }
    }

    @Parcelize
    data object Savings : AccountAggBankType(SAVINGS)

    @Parcelize
    data object Current : AccountAggBankType(CURRENT)
}
