/*
 * Invoked as an action, it sends the user back to the FATCA block and then resets the shared error
 * state to a hidden one.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.reviewscreen.ErrorHandlingState

/**
 * Navigates back to the FATCA block and hides the error.
 */
internal class NavigateToFatcaAndClearError(
    private val onNavigateBack: (OBBlockName) -> Unit,
    private val errorHandlingState: MutableState<ErrorHandlingState>
) : () -> Unit {
    override fun invoke() {
        onNavigateBack(OBBlockName.Fatca)
        // Hidden state with empty texts and no follow-up action.
        errorHandlingState.value = ErrorHandlingState(false, "", "", null)
    }
}
