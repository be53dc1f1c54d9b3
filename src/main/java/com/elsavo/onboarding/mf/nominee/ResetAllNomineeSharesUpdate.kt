/*
 * Reducer that sets every nominee's share to zero with empty text, leaving all other nominee
 * fields and the rest of the view state unchanged.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeShare
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal object ResetAllNomineeSharesUpdate : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val modifiedNominees = currentState.nomineePrimaryUIState.nomineeList.map {
            it.copy(share = NomineeShare(0, ""))
        }
        val modifiedUiState = currentState.nomineePrimaryUIState.copy(nomineeList = modifiedNominees)
        return currentState.copy(nomineePrimaryUIState = modifiedUiState)
    }
}
