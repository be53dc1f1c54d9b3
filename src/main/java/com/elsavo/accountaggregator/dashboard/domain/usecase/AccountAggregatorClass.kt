/*
 * Puts screen state and one-off page events under one sealed type, so a consumer can separate them
 * with one exhaustive when.
 */
package com.elsavo.accountaggregator.dashboard.domain.usecase

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorsData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorStatus

sealed class AccountAggregatorClass {
    /**
     * Every field defaults to false, null or empty, so a new instance means nothing is loaded yet;
     * the three state flags are var and can change in place, unlike the response fields.
     */
    data class AccountAggregatorDataClass(
        var loading: Boolean = false,
        var loadingState: Boolean = false,
        var accAggDashboardState: AccountAggActivationState? = null,
        val aaSummaryResponse : AccountAggSummaryResponse? = null,
        val faqResponse : List<AccountAggFAQResponse?>  = emptyList(),
        val initiateAccAggResponse : AccountAggregatorStatus? = null,
        val selectedInvestorAccAggData : AAInvestorsData? = null,
    ) : AccountAggregatorClass()

    /**
     * Single actions for the page: open the web view, or show a snackbar with the given message.
     */
    sealed class AccountAggregatorPageEvent : AccountAggregatorClass() {
        data object NavigateToWebView : AccountAggregatorPageEvent()
        data class ShowSnackBar(val message: String) : AccountAggregatorPageEvent()
    }
}
