/*
 * Serializable model of a debt portfolio summary: a count, string-valued metrics, and lists of
 * credit quality allocations and scheme details.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent fields decode as 0, null or empty lists; count becomes
 * null only when sent as null.
 */
@Serializable
data class DebtPortfolioSummary(
    val count: Int? = 0,
    val percentageOfPortfolio: String? = null,
    val equivalentOfAAA: String? = null,
    val ytm: String? = null,
    val mod: String? = null,
    val allocations: List<CreditQualityAllocation> = emptyList(),
    val schemes: List<CreditQualityAllocationDetails> = emptyList()
)
