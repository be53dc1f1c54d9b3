package com.elsavo.equity.service.network.request

/**
 * Asks for the portfolio review of one client.
 */
data class PortfolioReviewRequest(
    val clientId: String
)
