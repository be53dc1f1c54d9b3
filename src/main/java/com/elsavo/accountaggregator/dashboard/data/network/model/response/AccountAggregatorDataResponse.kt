/*
 * Holds a decoded aggregator response: an optional status plus investor records.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either field is absent: null status, empty list.
 */
@Serializable
data class AccountAggregatorDataResponse(
    val status: AAStatusResponse? = null,
    val investors: List<AAInvestorsData> = emptyList()
)
