/*
 * Serializable request body for one page of transaction history, scoped by holding profile, folio,
 * scheme and goal.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.datastore.MFDatastore
import kotlinx.serialization.Serializable

/**
 * Page defaults to 1, and size defaults to MFDatastore.defaultPageSize.
 */
@Serializable
data class MFTransactionHistoryRequest(
    val holdingProfileId: String,
    val folio: String,
    val schemeCode: String,
    val goalId: String,
    val page: Int = 1,
    val size: Int = MFDatastore.defaultPageSize,
    val sortBy: String,
    val filterBy: String,
    val orderBy: String,
)
