/*
 * Pairs history info with paginated transactions for serialization; both fields are non-null
 * without defaults, so decoding requires each to be present.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFTransactionHistoryBo (
    val info: MFTransactionHistoryInfo,
    val transactions: MFTransactionHistoryPaginated,
)
