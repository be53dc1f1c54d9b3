/*
 * Holds a mutual-fund portfolio summary from account aggregation as a serializable model, pairing
 * each raw number with a display string and listing the schemes.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys decode to null, or to an empty list for schemes,
 * and callers must handle these.
 */
@Serializable
data class AccountAggregatorMFResponse(
    val investedValue: Double? = null,
    val investedValueFormatted: String? = null,
    val currentValue: Double? = null,
    val currentValueFormatted: String? = null,
    val profitLoss: Double? = null,
    val profitLossFormatted: String? = null,
    val profitLossPercentage: Double? = null,
    val fetchedOn: String? = null,
    val lastUpdatedMessage: String? = null,
    val nextUpdateMessage: String? = null,
    val schemes: List<AccountAggregatorMFList> = emptyList(),
    val remarks: String? = null
)
