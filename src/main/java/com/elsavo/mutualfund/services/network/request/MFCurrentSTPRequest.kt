/*
 * Serializable paged request body keyed by a holding profile id.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.datastore.MFDatastore
import kotlinx.serialization.Serializable

/**
 * Callers may omit page and size, which default to 1 and MFDatastore.defaultPageSize.
 */
@Serializable
data class MFCurrentSTPRequest(
    val holdingProfileId: String,
    val page: Int = 1,
    val size: Int = MFDatastore.defaultPageSize
)
