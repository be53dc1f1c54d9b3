/*
 * Sets the guardian relationship of one nominee and rechecks that nominee's validity. It then
 * recomputes showContactDetailsView from the whole updated list. Invalid indexes return the state
 * unchanged.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationShip
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeGuardianRelationShipUpdate(
    private val nomineeIndex: Int,
    private val guardianRelationShip: GuardianRelationShip,
    private val viewModel: NomineeViewModelNew
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(state: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        val updatedList = state.nomineePrimaryUIState.nomineeList.toMutableList()

        // Both bounds are checked here, so a negative index or one at or past the size leaves the
        // state as it was.
        if (updatedList.size > nomineeIndex && nomineeIndex >= 0) {
            val nomineeData = updatedList[nomineeIndex].copy(
                nomineeDetail = updatedList[nomineeIndex].nomineeDetail.copy(
                    guardianRelationShip = guardianRelationShip
                )
            )

            val isButtonEnabled = viewModel.isNomineeDataValid(nomineeData, viewModel.showDOB(nomineeData.relationship.relationship))
            // The edited entry must be written back before checkForShowEdit, since that call reads
            // the full updated list and not just this nominee.
            updatedList[nomineeIndex] = nomineeData
            nomineeData.toString()
            // The result goes into showContactDetailsView, so changing one guardian's relationship
            // can show or hide that view for the whole screen.
            val showEdit = viewModel.checkForShowEdit(updatedList)

            return state.copy(
                nomineePrimaryUIState = state.nomineePrimaryUIState.copy(
                    nomineeList = updatedList,
                    isInvalid = !(isButtonEnabled),
                    showContactDetailsView = showEdit
                )
            )
        }
        return state
    }
}
