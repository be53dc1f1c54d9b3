/*
 * Holds either the equity page's data or a one-off page event in one sealed hierarchy, so a when
 * over it needs no else branch.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.equity

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorStocksResponse

sealed class AccountAggEquityDetailClass {
    /**
     * Both defaults give a state that is not loading and has no response yet.
     */
    data class AccountAggEQData(
        val loading : Boolean = false,
        val equityDataResponse: AccountAggregatorStocksResponse? = null
    ) : AccountAggEquityDetailClass()


    sealed class AccountAggEQPageEvent: AccountAggEquityDetailClass() {
        data class ShowSnackBar(val message: String) : AccountAggEQPageEvent()
    }
}
