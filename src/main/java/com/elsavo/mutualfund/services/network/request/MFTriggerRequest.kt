/*
 * Serializable request body that identifies a holding profile by its ID alone.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFTriggerRequest(
    val holdingProfileId: String,
)
