/*
 * Models buy, sell and combined transaction types as singleton subtypes. Each subtype holds a
 * string code, and the companion `invoke` maps that code back to its singleton.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class EQBrokerageTransactionType(value: String) : Parcelable {

    val value: String = value

    companion object {
        const val BUY = "BUY"
        const val SELL = "SELL"
        const val BUYANDSELL = "BUY_AND_SELL"

        /**
         * The combined type's code is `"BUY_AND_SELL"`, with underscores, and not the constant's
         * name `BUYANDSELL`. Any other unmatched string throws.
         */
        operator fun invoke(value: String): EQBrokerageTransactionType {
            return when (value) {
                BUY -> Buy
                SELL -> Sell
                BUYANDSELL -> BuyAndSell
                else -> {
                    throw Exception("$value is not a valid Transaction type")
                }
            }
        }
    }

    @Parcelize
    object Buy : EQBrokerageTransactionType(BUY), Parcelable

    @Parcelize
    object Sell :EQBrokerageTransactionType(SELL), Parcelable

    @Parcelize
    object BuyAndSell :EQBrokerageTransactionType(BUYANDSELL), Parcelable
}
