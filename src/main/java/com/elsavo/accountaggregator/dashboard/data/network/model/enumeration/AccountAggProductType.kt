/*
 * Models the four product kinds as a closed set of parcelable singletons, each holding the wire
 * string it is sent as; the companion maps strings back to them, and the paired serializer decodes
 * through it.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(AccountAggProductTypeKotlinXSerializer::class)
sealed class AccountAggProductType(val value: String) : Parcelable {

    @Parcelize
    data object Deposits : AccountAggProductType(DEPOSITS)

    @Parcelize
    data object MutualFunds : AccountAggProductType(MUTUAL_FUNDS)

    @Parcelize
    data object Stocks : AccountAggProductType(STOCKS)

    @Parcelize
    data object Others : AccountAggProductType(OTHERS)

    companion object {

        private const val DEPOSITS = "Banks"
        private const val MUTUAL_FUNDS = "MF"
        private const val STOCKS = "Stocks"
        private const val OTHERS = "Others"

        /**
         * Matching is exact and case-sensitive: "MF" gives MutualFunds, but "mf", an empty string
         * or any unlisted string throws.
         */
        operator fun invoke(value: String) = when (value) {
            DEPOSITS -> Deposits
            MUTUAL_FUNDS -> MutualFunds
            STOCKS -> Stocks
            OTHERS -> Others
            else -> throw IllegalArgumentException("AccountAggProductType is not valid")
        }
    }
}
