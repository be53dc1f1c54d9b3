/*
 * Reduces the nominee view state after a name edit: it copies the list, puts the cleaned name into
 * one entry, then asks the view model for the invalid flag and the contact-details visibility
 * before returning a new state.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

private class UpdateNomineeNameStateLambda(
    private val nomineeIndex: Int,
    private val cleanedValue: String,
    private val viewModel: NomineeViewModelNew,
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {
    override fun invoke(currentNomineeUIState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val newNomineeList = currentNomineeUIState.nomineePrimaryUIState.nomineeList.toMutableList()
        // An index past the end, such as 2 on a two-entry list, skips the update and returns the
        // state unchanged.
        if (newNomineeList.size > nomineeIndex) {
            val updatedState =
                newNomineeList[nomineeIndex].copy(name = newNomineeList[nomineeIndex].name.copy(cleanedValue))
            // The invalid flag is computed from the entry before name validation runs on it.
            val disabled = viewModel.isNomineeDataValid(
                updatedState,
                viewModel.showDOB(updatedState.relationship.relationship)
            )
            newNomineeList[nomineeIndex] = viewModel.validateNomineeName(updatedState)
            val showEditValue =
                viewModel.checkForShowEdit(newNomineeList)
            return currentNomineeUIState.copy(
                nomineePrimaryUIState = currentNomineeUIState.nomineePrimaryUIState.copy(
                    nomineeList = newNomineeList,
                    isInvalid = disabled,
                    showContactDetailsView = showEditValue
                )
            )
        }
        return currentNomineeUIState
    }
}
