/*
 * Confirms the investor choice: when invoked, it passes the InvestorData held in
 * selectedButtonState to onSelectedInvestor, and does nothing while the state is null.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.runtime.MutableState
import com.elsavo.dashboard.compose.view.InvestorData

internal class ConfirmSelectedInvestor(
    private val selectedButtonState: MutableState<InvestorData?>,
    private val onSelectedInvestor: (InvestorData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selectedButtonState.value?.let { onSelectedInvestor(it) }
    }
}
