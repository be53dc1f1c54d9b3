/*
 * Carries a list of holdings for one of three asset kinds (mutual fund, equity or other) as a
 * sealed type whose subclasses mirror those of AccountAggResponse.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorMFList
import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.data.network.model.response.StocksDetails

/**
 * A when over these subclasses must handle all three element types.
 */
sealed class AccountAggSortedItems{
    data class MutualFund(
        val items : List<AccountAggregatorMFList>
    ):AccountAggSortedItems()

    data class Equity(
        val items:List<StocksDetails>
    ):AccountAggSortedItems()

    data class Other(
        val items:List<InvestmentDetail>
    ):AccountAggSortedItems()
}
