/*
 * Serializable request body whose single holding profile identifier is required, since it is
 * non-null and has no default.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFInvestedSchemeRequest(
    val holdingProfileId: String
)
