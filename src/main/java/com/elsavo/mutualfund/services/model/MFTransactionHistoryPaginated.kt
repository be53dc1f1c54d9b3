/*
 * Carries one page of transaction history records with its page number, page totals and first/last
 * flags, serializable through kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFTransactionHistoryPaginated(
    var content: List<MFTransactionHistory>,
    val page: Int,
    val totalPages: Int,
    val size: Int,
    val count: Int,
    val first: Boolean,
    val last: Boolean
)
