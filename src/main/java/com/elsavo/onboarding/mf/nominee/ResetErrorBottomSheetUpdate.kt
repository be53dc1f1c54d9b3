/*
 * Reducer that resets the error message to a false flag with empty text, leaving the other state
 * fields as they were.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.signin.ErrorMessage

internal object ResetErrorBottomSheetUpdate: (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState =
        currentState.copy(errorMessage = ErrorMessage(false,""))
}
