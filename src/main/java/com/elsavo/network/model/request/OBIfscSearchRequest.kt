package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Request body for an IFSC search: `q` is the search string, `size` the number of results.
 */
@Serializable
data class OBIfscSearchRequest(
    val q: String,
    val size: Int = 100
)
