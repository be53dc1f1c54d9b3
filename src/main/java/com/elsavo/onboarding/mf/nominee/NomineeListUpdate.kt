/*
 * Replaces the nominee list in the primary UI state with the given list, the same effect as
 * NomineeDetailsUpdate.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeListUpdate(
    private val nomineeDataList: List<NomineeData>
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentNomineeUIState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // Only nomineeList changes; isInvalid, the bottom sheet data and the FAQ state carry over
        // from the current state.
        return currentNomineeUIState.copy(
            nomineePrimaryUIState = currentNomineeUIState.nomineePrimaryUIState.copy(
                nomineeList = nomineeDataList
            )
        )
    }
}
