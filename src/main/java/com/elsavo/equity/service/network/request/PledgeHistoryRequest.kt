/*
 * Holds paging, sort order and filters for fetching one client's pledge history for one ISIN; page
 * size defaults to 20.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.equity.service.model.enumeration.EQSortOrder

data class PledgeHistoryRequest(
    val size: Int =20,
    val page : Int,
    val sortBy: String,
    val order: EQSortOrder,
    val clientId: String,
    val isin: String
)
