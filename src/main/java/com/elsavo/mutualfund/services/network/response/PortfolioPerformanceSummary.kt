/*
 * Holds a decoded portfolio performance summary; every field has a default, so payloads missing
 * any key still decode.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * A missing currentAndInvested decodes as an empty list, not null.
 */
@Serializable
data class PortfolioPerformanceSummary(
    val currentAmount: Double? = null,
    val investedAmount: Double? = null,
    val gain: Double? = null,
    val xirr: String? = null,
    val investedSince: String? = null,
    val currentAndInvested: List<CurrentInvestedData> = emptyList()
)
