/*
 * Groups a list of stock SIP orders under one client, name and frequency.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding use the custom serializer named here instead of a generated one.
 */
@Serializable(with = EQStockSIPCreateRequestSerializer::class)
data class EQStockSIPCreateRequest(
    val clientId: String,
    val name: String,
    val frequency: EQStockSIPFrequency,
    val stocks: List<EQStockSIPOrder>
)
