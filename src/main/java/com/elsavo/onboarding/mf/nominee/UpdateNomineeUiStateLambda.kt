/*
 * Swaps in the given primary UI state whole, so any field the caller leaves at its old or default
 * value overwrites the current one; the rest of the view state is copied.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineePrimaryUIState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

// Lambda to update the state of Nominee View
private class UpdateNomineeUiStateLambda(
    private val nomineeState: NomineePrimaryUIState
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        return currentState.copy(
            nomineePrimaryUIState = nomineeState
        )
    }
}
