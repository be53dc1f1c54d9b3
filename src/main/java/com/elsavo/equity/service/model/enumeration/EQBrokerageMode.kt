/*
 * Models the brokerage modes as a sealed class whose singleton subtypes each carry a fixed string
 * code, and the companion `invoke` maps that code back to its singleton. Serialization goes
 * through `EQOrderChargeByModeKotlinXSerializer`, and each subtype is a `@Parcelize` object, so it
 * can be passed in a `Parcel`.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = EQOrderChargeByModeKotlinXSerializer::class)
sealed class EQBrokerageMode(val value: String): Parcelable {
    
    companion object {
        const val INTRADAY = "INTRADAY"
        const val DELIVERY = "DELIVERY"
        const val FUTURES = "FUTURES"
        const val OPTIONS = "OPTIONS"
        const val CURRENCY = "CURRENCY"

        /**
         * The match is exact and case-sensitive: `EQBrokerageMode("OPTIONS")` returns `Options`,
         * while `"options"` or an empty string reaches the `else` branch and throws.
         */
        operator fun invoke(value: String): EQBrokerageMode {
            return when (value) {
                INTRADAY -> Intraday
                DELIVERY -> Delivery
                FUTURES -> Futures
                OPTIONS -> Options
                CURRENCY -> Currency
                else -> {
                    throw Exception("$value is not a valid Mode Type")
                }
            }
        }
    }

    @Parcelize
    object Intraday : EQBrokerageMode(INTRADAY), Parcelable

    @Parcelize
    object Delivery : EQBrokerageMode(DELIVERY), Parcelable

    @Parcelize
    object Futures : EQBrokerageMode(FUTURES), Parcelable

    @Parcelize
    object Options : EQBrokerageMode(OPTIONS), Parcelable
    
    @Parcelize
    object Currency : EQBrokerageMode(CURRENCY), Parcelable
}
