/*
 * Holds a status payload decoded by kotlinx.serialization; every field has a default, so absent
 * JSON keys still decode.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatusKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only selectedInvestorID is a var, so it can be set after decoding; dataStatus goes through its
 * own serializer, and overallWealth becomes 0.0 when its key is absent.
 */
@Serializable
data class AAStatusResponse(
    val isDataAvailable: Boolean = false,
    val overallWealth: Double? = 0.0,
    val overallWealthFormatted: String? = null,
    val fetchedOn: String? = null,
    val message: String? = null,
    @Serializable(with = AggregatorSummaryDataStatusKotlinXSerializer::class)
    val dataStatus: AggregatorSummaryDataStatus? = null,
    var selectedInvestorID: String? = null
)
