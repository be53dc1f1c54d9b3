/*
 * Models the stock exchanges as singleton subtypes, each holding its string code. The companion
 * `invoke` maps a code back to its subtype and falls back to `Nse` for any code it does not
 * recognise.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class EQExchange(value: String): Parcelable {
    val value: String = value

    companion object {
        const val BSE = "BSE"
        const val NSE = "NSE"

        /**
         * The match is case-sensitive, so `"BSE"` gives `Bse`, but `"bse"` or an empty string
         * silently gives `Nse`.
         */
        operator fun invoke(value: String): EQExchange {
            return when (value) {
                NSE -> Nse
                BSE -> Bse
                else -> {
                    Nse
                }
            }
        }
    }

    @Parcelize
    object Nse : EQExchange(NSE), Parcelable

    @Parcelize
    object Bse : EQExchange(BSE), Parcelable

}
