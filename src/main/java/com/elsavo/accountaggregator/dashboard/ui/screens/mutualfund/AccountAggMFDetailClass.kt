/*
 * Defines the mutual fund screen's models: a state with a loading flag and an optional response,
 * both empty by default, plus one-off page events.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorMFResponse

sealed class AccountAggMFDetailClass {
    data class AccountAggMFData(
        val loading: Boolean = false,
        val mfDataResponse: AccountAggregatorMFResponse? = null
    ) : AccountAggMFDetailClass()

    /**
     * Events form their own sealed branch, so a collector can accept only events.
     */
    sealed class AccountAggMFPageEvent : AccountAggMFDetailClass() {
        data class ShowSnackBar(val message: String) : AccountAggMFPageEvent()
    }
}
