/*
 * Replaces the whole nominee list in the primary UI state with the given list and keeps every
 * other field of the view state.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeDetailsUpdate(
    private val updatedNomineeData: List<NomineeData>
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // No index check or validation happens here, so isInvalid keeps its earlier value even if
        // the new list changes validity.
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                nomineeList = updatedNomineeData,
            )
        )
    }
}
