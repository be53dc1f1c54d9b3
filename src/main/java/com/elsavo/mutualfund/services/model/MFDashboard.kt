/*
 * Holds one mutual fund portfolio snapshot, pairing each numeric amount with a preformatted
 * string, while percentages and annual returns are carried only as strings.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Only the two allocation lists and summary have defaults, so decoding accepts input without them
 * but fails when any other field is missing.
 */
@Serializable
data class MFDashboard(
    val currentValueOfInvestment: Double,
    val investedAmount: Double,
    val currentValueOfInvestmentFormatted: String,
    val investedAmountFormatted: String,
    val gainAmount: Double,
    val gainAmountFormatted: String,
    val gainPercentage: String,
    val changeAmount: Double,
    val changeAmountFormatted: String,
    val changePercentage: String,
    val annualReturns: String,
    val assetAllocations: List<MFAssetAllocation> = emptyList(),
    val portfolioAllocations: List<MFPortfolioAllocation> = emptyList(),
    val summary: MFInvestmentSummary? = null
)
