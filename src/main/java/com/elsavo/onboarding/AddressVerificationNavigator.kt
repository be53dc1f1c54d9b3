/*
 * Moves the form to the Address block's screen and marks the shared selection state
 * "addressVerification", as a no-argument action.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class AddressVerificationNavigator(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val index = viewModel.getCurrentScreenIndex(OBBlockName(OBBlockName.Address.value))
        // On -1 nothing changes; otherwise the selection is written before the question switches.
        if (index != -1) {
            remSelectedData.value = "addressVerification"
            viewModel.changeQuestion(index)
        }
    }
}
