/*
 * Defines the state type that the bank dashboard screen observes.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorBanksResponse

sealed class AccountAggBankDetailClass {

    /**
     * The defaults describe an idle screen with no response loaded yet.
     */
    data class  BankDataClass(
        val loading: Boolean = false,
        val bankDataResponse: AccountAggregatorBanksResponse? = null
    ): AccountAggBankDetailClass()
}
