/*
 * Defines a closed set of three parcelable source singletons, each bound to an upper-case wire
 * string; the companion's invoke resolves a string to its singleton, and the paired serializer
 * uses it for decoding.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(AccountAggSourceTypeKotlinXSerializer::class)
sealed class AccountAggSourceType(val value: String) : Parcelable {

    @Parcelize
    data object SourceDashboard : AccountAggSourceType(DASHBOARD)

    @Parcelize
    data object SourceExistingSummary : AccountAggSourceType(EXISTING_SUMMARY)

    @Parcelize
    data object SourceNewSummary : AccountAggSourceType(NEW_SUMMARY)

    companion object {
        private const val DASHBOARD = "DASHBOARD"
        private const val EXISTING_SUMMARY = "EXISTING_SUMMARY"
        private const val NEW_SUMMARY = "NEW_SUMMARY"

        /**
         * Only these exact strings match: "NEW_SUMMARY" gives SourceNewSummary, while a
         * lower-case, empty or other string throws.
         */
        operator fun invoke(value: String) = when (value) {
            DASHBOARD -> SourceDashboard
            EXISTING_SUMMARY -> SourceExistingSummary
            NEW_SUMMARY -> SourceNewSummary
            else -> throw IllegalArgumentException("AccountAggSourceType is not valid")
        }
    }
}
