/*
 * Groups category, benchmark and portfolio performance; missing fields default to null, benchmarks
 * to an empty list.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioPerformanceDetail(
    val categories: PortfolioCategoryPerformance? = null,
    val benchmarks: List<BenchMarkReturns> = emptyList(),
    val performance: PortfolioPerformance? = null,
)
