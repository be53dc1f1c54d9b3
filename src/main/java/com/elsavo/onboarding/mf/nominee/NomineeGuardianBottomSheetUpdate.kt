/*
 * Opens, updates or resets the guardian-relationship bottom sheet data in the primary UI state,
 * leaving the nominee list and other fields alone.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeGuardianBottomSheetUpdate(
    private val guardianRelationShipBottomSheetData: GuardianRelationBottomSheetData?
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // A null argument is replaced with a default GuardianRelationBottomSheetData(), so the
        // state never holds null here and passing null is the way to reset it.
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                showGuardianRelationBottomSheet = guardianRelationShipBottomSheetData ?: GuardianRelationBottomSheetData()
            )
        )
    }
}
