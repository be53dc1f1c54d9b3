package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

/**
 * The address sheet of a nominee row, for the existing-folio and the new-folio screens: back
 * closes it, edit reopens the address edit sheet for the row, save hands the detail on.
 */
internal class NomineeAddressDetailContent private constructor(
    private val nomineeDetail: NomineeDetail,
    private val onBack: () -> Unit,
    private val onEdit: () -> Unit,
    private val onSave: (NomineeDetail) -> Unit
) {

    constructor(
        nomineeDetail: NomineeDetail,
        fragment: AddNomineeExistingFolioV2Fragment,
        position: Int,
        onSaveClick: (NomineeDetail) -> Unit
    ) : this(
        // Each call builds new handler objects around the fragment; only the edit handler gets
        // position, only the save handler gets onSaveClick.
        nomineeDetail,
        ComposeViewRemover(fragment),
        ComposeViewRemoveAndEdit(fragment, position),
        SaveAndRemoveCallback(onSaveClick, fragment)
    )

    constructor(
        nomineeDetail: NomineeDetail,
        fragment: AddNomineeNewFolioV2Fragment,
        position: Int,
        onSaveClick: (NomineeDetail) -> Unit
    ) : this(
        nomineeDetail,
        AddressSheetDismissAction(fragment),
        AddressSheetDismissAndEditAction(fragment, position),
        NomineeAddressSaveAction(onSaveClick, fragment)
    )

    @Composable
    operator fun invoke() {
        NomineeAddressBottomSheetPostLogin(onBack, onEdit, nomineeDetail, onSave)
    }
}
