/*
 * Groups IPO entries into expired, opened and upcoming lists, and each list defaults to empty when
 * the input omits it.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class IPOStockListResponse(
    val expired: List<IPOStocks> = emptyList(),
    val opened: List<IPOStocks> = emptyList(),
    val upcoming: List<IPOStocks> = emptyList()
)
