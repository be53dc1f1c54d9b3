/*
 * Maps an integer code to one of two sealed transaction kinds.
 */
package com.elsavo.equity.scenes.model.enum_

sealed class EQTransactionType {
    object EQHoldingsTransaction: EQTransactionType()
    object EQMTFHoldingsTransaction: EQTransactionType()

    companion object {
        operator fun invoke(value: Int): EQTransactionType {
            // Only -1 yields EQHoldingsTransaction; -2, 0 or any other value yields
            // EQMTFHoldingsTransaction.
            return if (value == EQHOLDINGSTRANSACTION) EQHoldingsTransaction
            else EQMTFHoldingsTransaction
        }

        const val EQHOLDINGSTRANSACTION = -1
        const val EQMTFTRANSACTIONHISTORY = -2
    }
}
