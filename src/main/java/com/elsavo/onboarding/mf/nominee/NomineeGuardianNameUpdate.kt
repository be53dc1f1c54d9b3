/*
 * Sets the guardian name of one nominee to an already cleaned string and returns a new state. It
 * recomputes isInvalid for that nominee through the view model. An index past the list leaves the
 * state untouched.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeGuardianName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeGuardianNameUpdate(
    private val nomineeIndex: Int,
    private val cleanedValue: String,
    private val viewModel: NomineeViewModelNew
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(state: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val updatedList = state.nomineePrimaryUIState.nomineeList.toMutableList()

        // Only the upper bound is checked; an index equal to or beyond the size returns the
        // incoming state.
        if (updatedList.size > nomineeIndex) {
            // A fresh NomineeGuardianName is built from cleanedValue alone, replacing the previous
            // object as a whole.
            val nomineeData = updatedList[nomineeIndex].copy(
                nomineeDetail = updatedList[nomineeIndex].nomineeDetail.copy(
                    guardianName = NomineeGuardianName(
                        guardianName = cleanedValue
                    )
                )
            )
            // Unlike the date-of-birth update, the entry is stored as edited and is not passed
            // through validateNomineeDOB; only the isInvalid flag reflects validation.
            val isButtonEnabled = viewModel.isNomineeDataValid(nomineeData, viewModel.showDOB(nomineeData.relationship.relationship))
            updatedList[nomineeIndex] = nomineeData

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
