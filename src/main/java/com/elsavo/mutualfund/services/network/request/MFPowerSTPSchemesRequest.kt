/*
 * Serializable request body; holdingProfileId has no default, so callers must always pass it, even
 * as null.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFPowerSTPSchemesRequest(
    val holdingProfileId: String?
)
