package com.elsavo.equity.service.network.request

/**
 * Releases quantity pledged shares of isin.
 */
data class UnpledgeRequest(
    val clientId: String,
    val isin: String,
    val quantity: Int
)
