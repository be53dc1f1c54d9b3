/*
 * Holds state and events for the others screen in one sealed hierarchy. AccountAggOthersData pairs
 * a loading flag with a response that stays null until set. AccountAggOthersPageEvent holds
 * navigation and snackbar events.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorOtherInvestment

sealed class AccountAggOthersDetailClass {
    data class AccountAggOthersData(
        val loading: Boolean = false,
        val othersDataResponse: AccountAggregatorOtherInvestment? = null
    ) : AccountAggOthersDetailClass()



    /**
     * The two snackbar events carry only message text and are told apart by type alone.
     */
    sealed class AccountAggOthersPageEvent : AccountAggOthersDetailClass() {

        object NavigateToWealthDashboard : AccountAggOthersPageEvent()

        data class ShowSnackBar(
            val message: String
        ) : AccountAggOthersPageEvent()

        data class ShowSuccessSnackBar(
            val message: String
        ) : AccountAggOthersPageEvent()
    }
}
