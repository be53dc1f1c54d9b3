/*
 * Serializable model of one stock holding; every field is nullable with a default, so absent keys
 * still decode.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class StocksDetails(
    val name: String? = null,
    val units: Int? = 0,
    val price: Double? = 0.0,
    val percentage: Double? = 0.0,
    val allocationPercentage: Double? = 0.0,
    val currentValue: Double? = 0.0,
    val currentValueFormatted: String? = null,
)
