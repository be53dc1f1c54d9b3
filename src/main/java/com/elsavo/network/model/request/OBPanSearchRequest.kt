/*
 * Serializable request body that carries a single PAN value for a search call.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBPanSearchRequest(
    val pan: String
)
