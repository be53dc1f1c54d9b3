/*
 * Error-dialog action that first asks the caller to navigate back to the Fatca block. It then
 * swaps the error state for a hidden one with an empty message and no action, which closes the
 * dialog.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName

internal class NavigateToFatcaAction(
    private val onNavigateBack: (OBBlockName) -> Unit,
    private val errorHandlingState: MutableState<ErrorHandlingState>,
) : Function0<Unit> {

    override fun invoke() {
        onNavigateBack(OBBlockName.Fatca)
        errorHandlingState.value = ErrorHandlingState(
            isVisible = false,
            errorMessage = "",
            action = null,
        )
    }
}
