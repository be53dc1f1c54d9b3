package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

class NomineeAddressDetailContent(
    private val nomineeDetail: NomineeDetail,
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val position: Int,
    private val onSaveClick: (NomineeDetail) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Each call builds new handler objects around the fragment; only the edit handler gets
        // position, only the save handler gets onSaveClick.
        NomineeAddressBottomSheetPostLogin(
            NomineeAddressOnBack(fragment),
            NomineeAddressOnEdit(fragment, position),
            nomineeDetail,
            NomineeAddressOnSave(onSaveClick, fragment)
        )
    }
}
