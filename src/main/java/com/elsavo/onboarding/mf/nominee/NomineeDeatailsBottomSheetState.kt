/*
 * Groups the nominee bottom sheet's screen state and its events; the UI state is nested here but
 * is not a subtype, so only the event branch extends the sealed class.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData

sealed class NomineeDeatailsBottomSheetState {
    data class NomineeDeatailsBottomSheetUiState(
        val nomineeData: List<NomineeData> = emptyList(),
        val nomineeDataForEdit: NomineeData = NomineeData(),
        val isGuardianForEdit : Boolean = false,
        val isGuardianMandatory : Boolean = false,
        val isGuardianAdditionalFieldNeededForEquity : Boolean = false,
        val addressAddressInfoData : AddressInfoData? = null,
    )

    sealed class NomineeDeatailsBottomSheetEvent: NomineeDeatailsBottomSheetState() {
        /**
         * Carries the chosen nominee together with a flag for whether its guardian is being
         * edited.
         */
        data class OnEditClicked(val data: NomineeData, val isGuardian: Boolean): NomineeDeatailsBottomSheetEvent()
    }
}
