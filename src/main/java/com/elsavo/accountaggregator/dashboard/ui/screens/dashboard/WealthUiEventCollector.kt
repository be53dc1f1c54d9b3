package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import androidx.compose.runtime.MutableState
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [WealthUiEventCollector] navigates to aa web view when event [AccountAggregatorClass.AccountAggregatorPageEvent.NavigateToWebView]
 * is received or sets the error state to [ErrorState.Show] with the message
 * when [AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar] event received
 */
internal class WealthUiEventCollector(private val navigateToWebViewScreen: () -> Unit, private val errorState: MutableState<ErrorState>) :
    FlowCollector<AccountAggregatorClass.AccountAggregatorPageEvent> {
    override suspend fun emit(value: AccountAggregatorClass.AccountAggregatorPageEvent) {
        // Any other event type is ignored without effect.
        when (value) {
            is AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar -> {
                // This replaces whatever error state was set before.
                errorState.value = ErrorState.Show(value.message)
            }
            is AccountAggregatorClass.AccountAggregatorPageEvent.NavigateToWebView -> {
                // Navigation runs in the collecting coroutine.
                navigateToWebViewScreen()
            }
            else -> {}
        }
    }

}
