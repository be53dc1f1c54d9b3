/*
 * Builds a state reducer that sets one nominee's identity type, value and name, then revalidates
 * the whole list through the view model. When the index is out of range, the state is returned
 * unchanged.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal class IdentityChangeUpdate(
    private val nomineeIndex: Int,
    private val type: String,
    private val value: String,
    private val name:String,
    private val viewModel: NomineeViewModelNew
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {

    override fun invoke(currentNomineeUIState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        var modifiedNomineeUiState: NomineeState.NomineeViewState = currentNomineeUIState

        // Check if nomineeIndex is valid
        val modifiedNomineeList = currentNomineeUIState.nomineePrimaryUIState.nomineeList.toMutableList()
        // An index at or past the list size leaves the state untouched.
        if (modifiedNomineeList.size > nomineeIndex) {
            val modifiedNominee = modifiedNomineeList[nomineeIndex].copy(
                identity = modifiedNomineeList[nomineeIndex].identity.copy(
                    type = type,
                    value = value,
                    name = name
                )
            )
            // Validity is judged on the edited nominee alone, with the DOB flag taken from its
            // relationship, and it sets isInvalid below.
            val isNomineeDataValid =
                viewModel.isNomineeDataValid(modifiedNominee,viewModel.showDOB(modifiedNominee.relationship.relationship) )
            modifiedNomineeList[nomineeIndex] = modifiedNominee

            // Every nominee passes through validateNominee, not just the edited one, and the
            // results replace the stored list.
            val validateNomineeList = modifiedNomineeList.map {
                viewModel.validateNominee(it)
            }

            modifiedNominee.toString()
            // The edit flag is computed from the revalidated list, so it reflects the change just
            // made.
            val showEdit = viewModel.checkForShowEdit(validateNomineeList)
            val modifiedUiState = currentNomineeUIState.nomineePrimaryUIState.copy(
                nomineeList = validateNomineeList,
                isInvalid = !isNomineeDataValid,
                showContactDetailsView = showEdit
            )
            modifiedNomineeUiState = currentNomineeUIState.copy(nomineePrimaryUIState = modifiedUiState)
        }

        return modifiedNomineeUiState
    }
}
