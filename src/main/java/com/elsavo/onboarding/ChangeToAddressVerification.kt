/*
 * Switches the form to the Address block's screen, then sets the shared selection state to
 * "addressVerification", and does nothing when no such screen exists.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class ChangeToAddressVerification(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val index = viewModel.getCurrentScreenIndex(OBBlockName(OBBlockName.Address.value))
        // An index of -1 marks a missing Address screen.
        if (index != -1) {
            viewModel.changeQuestion(index)
            remSelectedData.value = "addressVerification"
        }
    }
}
