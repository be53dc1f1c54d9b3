/*
 * Serializable request body holding one optional holding profile identifier, which is null by
 * default.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFHoldingProfileRequest(
    val holdingProfileId: String? = null
)
