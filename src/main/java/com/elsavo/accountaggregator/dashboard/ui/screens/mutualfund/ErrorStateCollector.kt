/*
 * Collects page events from a flow into Compose error state, turning a ShowSnackBar event into
 * ErrorState.Show with its message so the UI can read it from the shared state.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import androidx.compose.runtime.MutableState

import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState

import kotlinx.coroutines.flow.FlowCollector

class ErrorStateCollector(
    private val errorState: MutableState<ErrorState>
) : FlowCollector<AccountAggMFDetailClass.AccountAggMFPageEvent> {
    override suspend fun emit(value: AccountAggMFDetailClass.AccountAggMFPageEvent) {
        // Other events leave the state as it is, and nothing here resets it to None.
        if (value is AccountAggMFDetailClass.AccountAggMFPageEvent.ShowSnackBar) {
            errorState.value = ErrorState.Show(value.message)
        }
    }
}
