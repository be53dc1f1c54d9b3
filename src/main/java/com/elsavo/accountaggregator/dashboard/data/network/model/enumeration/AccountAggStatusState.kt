/*
 * Models an account aggregation status as a fixed set of singleton states, each holding its
 * lowercase wire string in value. The companion's invoke maps a string back to its state, and the
 * KotlinX serializer uses that pair to read and write the status as a plain string.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AccountAggStatusStateKotlinXSerializer::class)
sealed class AccountAggStatusState(val value: String) : Parcelable {
    companion object {
        private const val COMPLETED = "completed"
        private const val ZERO_HOLDINGS = "zero_holdings"
        private const val REFRESHING = "refreshing"
        private const val FETCHING = "fetching"
        private const val NO_DATA = "no_data"

        /**
         * Matching is exact and case-sensitive: "fetching" gives Fetching, while "FETCHING" or any
         * unknown string throws.
         */
        operator fun invoke(value: String) = when(value) {
            COMPLETED -> Completed
            ZERO_HOLDINGS -> ZeroHoldings
            REFRESHING -> Refreshing
            FETCHING -> Fetching
            NO_DATA -> NoData
            else -> throw IllegalArgumentException("AccountAggStatusState is not valid")
        }

    }
    @Parcelize
    data object Completed: AccountAggStatusState(COMPLETED)
    @Parcelize
    data object ZeroHoldings: AccountAggStatusState(ZERO_HOLDINGS)
    @Parcelize
    data object Refreshing: AccountAggStatusState(REFRESHING)
    @Parcelize
    data object Fetching: AccountAggStatusState(FETCHING)
    @Parcelize
    data object NoData: AccountAggStatusState(NO_DATA)

}
