/*
 * Wraps a save action so that the detail is saved first and the fragment's compose view is removed
 * afterwards.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

internal class SaveAndRemoveCallback(
    private val onSaveClick: (NomineeDetail) -> Unit,
    private val fragment: AddNomineeExistingFolioV2Fragment
) : (NomineeDetail) -> Unit {

    override fun invoke(nomineeDetail: NomineeDetail) {
        onSaveClick(nomineeDetail)
        fragment.removeComposeView()
    }
}
