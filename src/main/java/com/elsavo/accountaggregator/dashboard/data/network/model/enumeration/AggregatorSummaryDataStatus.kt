/*
 * Models the aggregator summary's data status as a fixed set of singleton states, each holding its
 * uppercase wire string in value. invoke turns a received string back into its state, and the
 * KotlinX serializer relies on it to decode and on value to encode, while Parcelize lets states
 * travel in Android bundles.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AggregatorSummaryDataStatusKotlinXSerializer::class)
sealed class AggregatorSummaryDataStatus(val value: String) : Parcelable {
    companion object {
        private const val NO_DATA = "NO_DATA"
        private const val DATA_DELAYED = "DATA_DELAYED"
        private const val ERROR = "ERROR"
        private const val PROCESSING = "PROCESSING"
        private const val COMPLETED = "COMPLETED"

        /**
         * Exact, case-sensitive match: "PROCESSING" gives Processing, but "processing" or an
         * unknown status throws.
         */
        operator fun invoke(value: String) = when (value) {
            NO_DATA -> NoData
            DATA_DELAYED -> DataDelayed
            ERROR -> Error
            PROCESSING -> Processing
            COMPLETED -> Completed
            else -> throw IllegalArgumentException("AggregatorSummaryDataStatus is not valid")
        }

    }

    @Parcelize
    data object NoData : AggregatorSummaryDataStatus(NO_DATA)
    @Parcelize
    data object DataDelayed : AggregatorSummaryDataStatus(DATA_DELAYED)
    @Parcelize
    data object Error : AggregatorSummaryDataStatus(ERROR)
    @Parcelize
    data object Processing : AggregatorSummaryDataStatus(PROCESSING)
    @Parcelize
    data object Completed : AggregatorSummaryDataStatus(COMPLETED)
}
