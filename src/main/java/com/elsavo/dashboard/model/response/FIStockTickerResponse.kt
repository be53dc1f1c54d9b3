/*
 * Serializable ticker response that adds a list of entries, which defaults to empty when the list
 * is absent.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.Serializable

@Serializable
class FIStockTickerResponse : FICommonResponse() {
    val data: List<FIStockTickerData> = listOf()
}
