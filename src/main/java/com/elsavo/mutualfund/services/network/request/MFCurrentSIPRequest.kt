/*
 * Serializable request body that carries only a holding profile id.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCurrentSIPRequest(
    val holdingProfileId: String
)
