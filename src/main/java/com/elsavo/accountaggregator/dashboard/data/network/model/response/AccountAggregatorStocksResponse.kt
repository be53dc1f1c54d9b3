/*
 * Holds a deserialized stock-holdings summary with the total value and its formatted text, update
 * messages, remarks and a list of per-stock details.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults: 0.0 for the total, an empty stocks list, and null
 * for each string.
 */
@Serializable
data class AccountAggregatorStocksResponse (
    val totalCurrentValue: Double? = 0.0,
    val totalCurrentValueFormatted: String? = null,
    val fetchedOn: String? = null,
    val lastUpdateMessage: String? = null,
    val nextUpdateMessage: String? = null,
    val remarks: String? = null,
    val stocks: List<StocksDetails>? = emptyList()
)
