/*
 * Carries one equity style's share of a portfolio; percentages stay text, and every missing field
 * decodes as null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class EquityPortfolioSummary(
    val styleName: String? = null,
    val percentageOfPortfolio: String? = null,
    val percentageOfEquity: String? = null,
    val currentValue: Double? = null
)
