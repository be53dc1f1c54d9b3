package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDOB
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.isMinor

/**
 * Replaces one nominee's relationship, keeping name and identity, and clears the date of birth
 * when the new relationship doesn't show it.
 */
private class UpdateNomineeRelationshipStateLambda(
    private val nomineeIndex: Int,
    private val viewModel: NomineeViewModelNew,
    private val nomineeRelationship: String,
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {

    override fun invoke(currentNomineeUIState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val newNomineeList = currentNomineeUIState.nomineePrimaryUIState.nomineeList.toMutableList()
        if (newNomineeList.size > nomineeIndex) {
            val showDob = viewModel.showDOB(nomineeRelationship)
            val updatedState: NomineeData = newNomineeList[nomineeIndex].copy(
                relationship = newNomineeList[nomineeIndex].relationship.copy(
                    relationship = nomineeRelationship
                ), identity = newNomineeList[nomineeIndex].identity,
                isMinor = if (showDob) {
                    // The earlier isMinor value is discarded; minor status is recomputed from the
                    // stored date of birth.
                    newNomineeList[nomineeIndex].isMinor
                        .let { newNomineeList[nomineeIndex].dob.dob.isMinor() }
                } else false,
                dob = if (showDob) {
                    // A hidden date of birth resets to an empty NomineeDOB, and isMinor becomes
                    // false with it.
                    newNomineeList[nomineeIndex].dob
                } else NomineeDOB()
            )

            // Determine whether to disable the "Next" button after relationship change
            val disabled = viewModel.isNomineeDataValid(updatedState, viewModel.showDOB(nomineeRelationship))

            // Validate the relationship and update the nominee list
            newNomineeList[nomineeIndex] = viewModel.validateNomineeRelationship(updatedState)

            // Update the UI state to reflect the new nominee list and button state
            return currentNomineeUIState.copy(
                nomineePrimaryUIState = currentNomineeUIState.nomineePrimaryUIState.copy(
                    nomineeList = newNomineeList, isInvalid = disabled
                )
            )
        }
        return currentNomineeUIState // Return the current state if the index is out of range
    }
}
