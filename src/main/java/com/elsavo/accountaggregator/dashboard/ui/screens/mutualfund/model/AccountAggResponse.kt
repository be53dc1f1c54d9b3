/*
 * Wraps the mutual fund, equity and other-investment aggregator responses in one sealed type, so a
 * caller can branch over all three kinds with an exhaustive when.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorMFResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorOtherInvestment
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorStocksResponse

/**
 * Each subclass carries only the response it wraps.
 */
sealed class AccountAggResponse{
    data class MutualFund(
        val response : AccountAggregatorMFResponse
    ):AccountAggResponse()

    data class Equity(
        val response : AccountAggregatorStocksResponse
    ):AccountAggResponse()

    data class Other(
        val response : AccountAggregatorOtherInvestment
    ):AccountAggResponse()
}
