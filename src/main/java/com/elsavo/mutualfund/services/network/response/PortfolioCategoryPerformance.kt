/*
 * Groups scheme performance entries into equity, debt and others lists, each defaulting to empty
 * when absent from the input.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioCategoryPerformance(
    val equity: List<CategoryPerformanceSchemes> = emptyList(),
    val debt: List<CategoryPerformanceSchemes> = emptyList(),
    val others: List<CategoryPerformanceSchemes> = emptyList()
)
