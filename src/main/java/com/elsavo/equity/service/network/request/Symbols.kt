package com.elsavo.equity.service.network.request

/**
 * A scrip in a pledge-info or TPIN request; quantity is sent only for TPIN authorization.
 */
data class Symbols(
    val symbol: String,
    val exchange: String,
    val quantity: Int? = null
)
