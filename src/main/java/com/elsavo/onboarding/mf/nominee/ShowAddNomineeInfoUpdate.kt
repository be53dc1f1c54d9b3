/*
 * Reducer that copies the given flag into showAddNomineeBottomSheet of the primary nominee UI
 * state, leaving the nominee list and every other field unchanged.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal class ShowAddNomineeInfoUpdate(private val show: Boolean) :
    (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val modifiedUIState =
            currentState.nomineePrimaryUIState.copy(showAddNomineeBottomSheet = show)
        return currentState.copy(nomineePrimaryUIState = modifiedUIState)
    }
}
