/*
 * Models a buy or sell transaction type as two parcelable singleton objects holding uppercase
 * strings. Serialization goes through EQTransTypeKotlinXSerializer, which writes value and reads
 * through invoke.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = EQTransTypeKotlinXSerializer::class)
sealed class EQTransType private constructor(val value: String) : Parcelable {

    @Parcelize
    object Buy : EQTransType(value = BUY)

    @Parcelize
    object Sell : EQTransType(value = SELL)

    companion object {
        const val BUY = "BUY"
        const val SELL = "SELL"

        /**
         * Matching is exact and case-sensitive, so "buy" throws rather than mapping to Buy.
         */
        operator fun invoke(value: String): EQTransType {
            return when (value) {
                BUY -> Buy
                SELL -> Sell
                else -> throw Exception("$value is not a valid segment type")
            }
        }
    }
}
