/*
 * Decodes equity summary and scheme lists; each defaults to empty when its JSON key is absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioEquity(
    val summary: List<EquityPortfolioSummary> = emptyList(),
    val schemes: List<EquityPortfolioDetails> = emptyList()
)
