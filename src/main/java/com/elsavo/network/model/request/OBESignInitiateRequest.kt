/*
 * Serializable request body: investorId must be passed but may be null, while product and source
 * default to null.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBESignInitiateRequest(
    val investorId: String?,
    val product: String? = null,
    val source: String? = null
)
