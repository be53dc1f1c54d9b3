/*
 * Serializable request body that carries only a holding profile ID.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFDashboardRequest(
    val holdingProfileId: String
)
