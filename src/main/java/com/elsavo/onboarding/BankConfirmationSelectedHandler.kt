package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * Handles bank confirmation selection and updates profile completion state.
 *
 * @param viewModel The ViewModel responsible for managing form state and navigation.
 * @param remSelectedData A mutable state holding the selected bank confirmation data.
 */
class BankConfirmationSelectedHandler(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>
) : (String) -> Unit {
    override fun invoke(selectedData: String) {
        // The selection is stored and the block marked complete before onNextPressed runs, so
        // anything read during navigation already reflects this choice.
        remSelectedData.value = selectedData
        viewModel.updateProfileBlockComplete(OBBlockName.BankConfirmation)
        viewModel.onNextPressed()
    }
}
