/*
 * Serializable request naming a holding profile, with portfolio, scheme code and folio as optional
 * fields that default to null.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class InvestedSchemesRequest(
    val holdingProfileId: String,
    val portfolioId: String? = null,
    val schemeCode: String? = null,
    val folio: String? = null
)
