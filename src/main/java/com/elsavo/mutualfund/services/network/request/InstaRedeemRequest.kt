/*
 * Serializable request body that carries the amount, folio, holding profile, portfolio and scheme
 * code for an instant redemption.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class InstaRedeemRequest(
    val amount : Double,
    val folio: String,
    val holdingProfileId: String ,
    val portfolioId: String,
    val schemeCode: String
)
