/*
 * Replaces the whole nominee list in the view state with a list the caller built, keeping every
 * other primary UI field; no index check or validation happens here.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

private class UpdateNomineeSharesEquallyLambda(
    private val updatedList: List<NomineeData>
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                nomineeList = updatedList,
            )
        )
    }
}
