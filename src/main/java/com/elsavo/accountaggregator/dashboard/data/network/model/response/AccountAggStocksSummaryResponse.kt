/*
 * Serializable wealth response that carries a stocks summary payload, which is null by default and
 * read-only to callers.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class AccountAggStocksSummaryResponse : WealthNetworkResponse() {
    var data: AccountAggregatorStocksResponse? = null
        private set
}
