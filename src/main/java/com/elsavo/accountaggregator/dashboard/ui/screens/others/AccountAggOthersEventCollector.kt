/*
 * Collects page events from a flow and turns each one into a state change or navigation. Error
 * messages go to the error state, success messages set the snackbar flag and text, and the
 * dashboard event calls the navigation callback.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.compose.runtime.MutableState
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import kotlinx.coroutines.flow.FlowCollector

class AccountAggOthersEventCollector(
    private val navigateToDashboard: () -> Unit,
    private val errorState: MutableState<ErrorState?>,
    private val showSuccessSnackBar: MutableState<Boolean>,
    private val snackBarErrorMessage: MutableState<String>,
) : FlowCollector<AccountAggOthersDetailClass.AccountAggOthersPageEvent?> {
    override suspend fun emit(value: AccountAggOthersDetailClass.AccountAggOthersPageEvent?) {
        when (value) {
            is AccountAggOthersDetailClass.AccountAggOthersPageEvent.ShowSnackBar -> {
                // Error messages go through the error state, not the success snackbar flags.
                errorState.value = ErrorState.Show(value.message)
            }

            is AccountAggOthersDetailClass.AccountAggOthersPageEvent.ShowSuccessSnackBar -> {
                showSuccessSnackBar.value = true
                snackBarErrorMessage.value = value.message
            }

            is AccountAggOthersDetailClass.AccountAggOthersPageEvent.NavigateToWealthDashboard -> {
                navigateToDashboard()
            }

            // Null events do nothing; this branch keeps the when exhaustive over the nullable
            // type.
            null -> {
            }
        }
    }

}
