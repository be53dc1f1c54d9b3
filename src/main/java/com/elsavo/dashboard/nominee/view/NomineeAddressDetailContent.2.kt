package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

internal class NomineeAddressDetailContent(
    private val nomineeDetail: NomineeDetail,
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val position: Int,
    private val onSaveClick: (NomineeDetail) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Back, position and save handlers all act on this fragment. Saving calls onSaveClick and
        // then removes the compose view.
        NomineeAddressBottomSheetPostLogin(
            NomineeAddressBackAction(fragment),
            NomineeAddressPositionAction(fragment, position),
            nomineeDetail,
            NomineeAddressSaveAction(onSaveClick, fragment)
        )
    }
}
