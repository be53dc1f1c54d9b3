package com.elsavo.equity.service.network.request

import com.elsavo.equity.service.model.enumeration.EQSegment

/**
 * One holding to pledge: quantity shares of symbol/isin on exchange, for the given segment.
 */
data class PledgeRequest(
    val clientId: String,
    val symbol: String,
    val isin: String,
    val quantity: Int,
    val exchange: String,
    val segment: EQSegment
)
