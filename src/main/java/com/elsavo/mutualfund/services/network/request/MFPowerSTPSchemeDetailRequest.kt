/*
 * Serializable request body that pairs a holding profile id with an optional STP id.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFPowerSTPSchemeDetailRequest(
    val holdingProfileId: String,
    val stpId: String?
)
