/*
 * Rewrites one nominee's date of birth in the nominee view state and returns a new state, leaving
 * the input state unchanged. It recomputes the minor flag from the new date and picks the guardian
 * address. It then validates the edited entry through the view model and stores both the validated
 * entry and the matching isInvalid flag.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianAddress
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.isMinor
import com.elsavo.onboarding.mf.nominee.nomineeState.toGuardianAddress
import kotlin.jvm.internal.Lambda

internal class NomineeDOBUpdate(
    private val nomineeIndex: Int,
    private val nomineeDOB: String,
    private val viewModel: NomineeViewModelNew
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(state: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val updatedList = state.nomineePrimaryUIState.nomineeList.toMutableList()

        // Only the upper bound is checked here; an index equal to or past the list size returns
        // the incoming state as is.
        if (updatedList.size > nomineeIndex) {
            val isMinor = isMinor(nomineeDOB)
            val addressInfo = viewModel.addressInfo
            // The address is prefilled from viewModel.addressInfo only when the nominee is a
            // minor, the guardian extra-field flag read from the view model's current state is
            // set, and addressInfo is non-null; otherwise an empty GuardianAddress() replaces
            // whatever address was there.
            val guardianAddress = if (isMinor &&
                viewModel.nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded &&
                addressInfo != null
            ) {
                addressInfo.toGuardianAddress()
            } else GuardianAddress()

            val nomineeData = updatedList[nomineeIndex].copy(
                dob = updatedList[nomineeIndex].dob.copy(
                    dob = nomineeDOB
                ),
                isMinor = isMinor,
                nomineeDetail = updatedList[nomineeIndex].nomineeDetail.copy(
                    guardianAddress =  guardianAddress
                )
            )

            // Validity is judged on the entry before validateNomineeDOB runs, while the list
            // stores the validated result; isInvalid is the negation, so a valid entry gives
            // isInvalid = false.
            val isButtonEnabled = viewModel.isNomineeDataValid(nomineeData, viewModel.showDOB(nomineeData.relationship.relationship))
            updatedList[nomineeIndex] = viewModel.validateNomineeDOB(nomineeData)
            return state.copy(
                nomineePrimaryUIState = state.nomineePrimaryUIState.copy(
                    nomineeList = updatedList,
                    isInvalid = !(isButtonEnabled)
                )
            )
        }
        return state
    }
}
