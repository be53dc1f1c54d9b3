/*
 * Serializable paged request body where page has no default and size may be null.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCurrentSWPRequest(
    val holdingProfileId: String,
    val page: Int,
    val size: Int?
)
