/*
 * Records the chosen string in the shared state, marks both the Bank and BankConfirmation profile
 * blocks complete, then calls onNextPressed with 2 on the view model.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class BankDetailsSubmitted(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        remSelectedData.value = it
        viewModel.updateProfileBlockComplete(OBBlockName.Bank)
        viewModel.updateProfileBlockComplete(OBBlockName.BankConfirmation)
        viewModel.onNextPressed(2)
    }
}
