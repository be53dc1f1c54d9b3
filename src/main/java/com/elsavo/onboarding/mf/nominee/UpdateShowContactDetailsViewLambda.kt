/*
 * Sets only the contact-details visibility flag in the primary UI state and copies the list and
 * other fields; the name reducer also recomputes this flag on each name edit.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

private class UpdateShowContactDetailsViewLambda(
    private val isShowContactDetailsView: Boolean,
    ): (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                showContactDetailsView = isShowContactDetailsView
            )
        )
    }
}
