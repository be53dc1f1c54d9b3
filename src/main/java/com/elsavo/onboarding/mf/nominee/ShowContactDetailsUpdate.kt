/*
 * Reducer that sets the details bottom sheet flag and records the invalid nominee index in one
 * copy of the primary UI state, so both always change together.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal class ShowContactDetailsUpdate(private val show: Boolean, private val invalidIndex: Int) :
    (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val modifiedUIState = currentState.nomineePrimaryUIState.copy(showDetailsBottomSheet = show, invalidIndexForNomineeDetails = invalidIndex)
        return currentState.copy(nomineePrimaryUIState = modifiedUIState)
    }
}
