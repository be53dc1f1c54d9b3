/*
 * Kotlin-serializable body pairing one client and symbol with several exchange names.
 */
package com.elsavo.equity.service.network.request

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRequest(
    val clientId: String,
    val exchanges: List<String>,
    val symbol: String
)
