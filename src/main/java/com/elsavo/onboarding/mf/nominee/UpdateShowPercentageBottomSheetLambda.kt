/*
 * Sets only the percentage bottom-sheet flag in the primary UI state and copies everything else,
 * so showing or hiding the sheet leaves nominee data and validation results as they were.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

private class UpdateShowPercentageBottomSheetLambda(
    private val isShowPercentageBottomSheet: Boolean
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                showPercentageBottomSheet = isShowPercentageBottomSheet
            )
        )
    }
}
