package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * One branch found by the IFSC search.
 */
@Serializable
data class IfscSearchResponseData(
    val ifsc: String? = null,
    val bankName: String? = null,
    val branchName: String? = null,
    val city: String? = null
)
