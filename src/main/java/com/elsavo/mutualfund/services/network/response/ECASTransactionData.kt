/*
 * Describes one page of scheme entries plus paging counters, decoded with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Absent fields take their defaults: zero for counters, null for the first and last flags, and an
 * empty schemes list.
 */
@Serializable
data class ECASTransactionData(
    val count: Int? = 0,
    val size: Int? = 0,
    val page: Int? = 0,
    val first: Boolean? = null,
    val last: Boolean? = null,
    val totalPages: Int? = 0,
    val schemes: List<ECASTransactionSchemeData> = listOf()
)
