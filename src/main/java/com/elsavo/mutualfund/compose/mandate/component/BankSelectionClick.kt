/*
 * Click handler that raises the bank-selection flag, only while bank selection is not disabled.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BankSelectionClick(
    private val isDisableBankSelection: State<Boolean>,
    private val onBankSelectionClick: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Read at click time, so later changes apply.
        if (!isDisableBankSelection.value) {
            onBankSelectionClick.value = true
        }
    }
}
