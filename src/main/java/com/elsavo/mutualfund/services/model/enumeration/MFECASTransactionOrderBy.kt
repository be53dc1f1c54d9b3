/*
 * Defines the sort fields for transaction lists as three singletons, each carrying a wire value
 * and a display value, which kotlinx reads and writes through its custom serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = MFECASTransactionOrderByKotlinXSerializer::class)
sealed class MFECASTransactionOrderBy(val value: String, val displayValue: String) {
    object Amount : MFECASTransactionOrderBy(AMOUNT, AMOUNT_DISPLAY_VALUE)
    object InvestedOn : MFECASTransactionOrderBy(INVESTED_ON, INVESTED_ON_DISPLAY_VALUE)
    object Type : MFECASTransactionOrderBy(TYPE, TYPE_DISPLAY_VALUE)

    companion object {
        private const val AMOUNT = "amount"
        private const val INVESTED_ON = "investedOn"
        private const val TYPE = "type"
        private const val AMOUNT_DISPLAY_VALUE = "amount"
        private const val INVESTED_ON_DISPLAY_VALUE = "investedOn"
        private const val TYPE_DISPLAY_VALUE = "type"

        /**
         * There is no fallback here: matching is case-sensitive, and any string other than
         * "amount", "investedOn" or "type" throws IllegalArgumentException.
         */
        operator fun invoke(value: String): MFECASTransactionOrderBy = when (value) {
            AMOUNT -> Amount
            INVESTED_ON -> InvestedOn
            TYPE -> Type
            else -> throw IllegalArgumentException("MFECASTransactionOrderBy is not valid")
        }
    }
}
