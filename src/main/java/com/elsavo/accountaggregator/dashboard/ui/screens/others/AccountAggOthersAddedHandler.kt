/*
 * Runs after an investment is added: it raises the success snackbar flag, sets its message and
 * reloads the summary. The String argument is unused.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.compose.runtime.MutableState
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption

class AccountAggOthersAddedHandler(
    private val viewModel: AccountAggOthersViewModel,
    private val showSuccessSnackBar: MutableState<Boolean>,
    private val snackBarErrorMessage: MutableState<String>,
    private val selectedSort: MutableState<MFSortOption>
) : (String) -> Unit {

    override fun invoke(it: String) {
        showSuccessSnackBar.value = true
        snackBarErrorMessage.value = "Investment details added successfully"
        // The sort is read at call time, so the reload uses whichever sort is selected then.
        viewModel.getAccountAggOthersSummaryData(selectedSort.value)
    }

}
