/*
 * Serializable pair of required content and name strings; decoding fails if either key is absent.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBCheque(
    val content: String,
    val name: String
)
