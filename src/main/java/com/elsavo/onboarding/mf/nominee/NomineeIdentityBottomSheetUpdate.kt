/*
 * Opens, updates or resets the identity bottom sheet data in the primary UI state without touching
 * the nominee list.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.IdentityBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import kotlin.jvm.internal.Lambda

internal class NomineeIdentityBottomSheetUpdate(
    private val identityBottomSheetData: IdentityBottomSheetData?
) : Lambda<NomineeState.NomineeViewState>(1),
    Function1<NomineeState.NomineeViewState, NomineeState.NomineeViewState> {

    override fun invoke(currentState: NomineeState.NomineeViewState): NomineeState.NomineeViewState {
        // A null argument becomes IdentityBottomSheetData(false, -1), so callers pass null to
        // reset the sheet and the field never holds null.
        return currentState.copy(
            nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                showIdentityBottomSheet = identityBottomSheetData ?: IdentityBottomSheetData(false, -1)
            )
        )
    }
}
