/*
 * Reducer that returns a copy of the view state in which the nominee list gains one nominee and
 * the data state becomes Data.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.DataState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

class AddNomineeStateUpdate(
    private val nomineeWithAddress: NomineeData
) : (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // Equal nominees are not filtered, so adding one twice still appends it, and two entries
        // become three.
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                nomineeList = currentState.nomineePrimaryUIState.nomineeList + nomineeWithAddress,
                dataState = DataState.Data
            )
        )
    }
}
