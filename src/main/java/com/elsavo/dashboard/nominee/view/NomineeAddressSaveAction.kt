/*
 * Wraps a save callback so that, once it has handled the nominee detail, the fragment's compose
 * view is removed.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

internal class NomineeAddressSaveAction(
        private val onSaveClick: (NomineeDetail) -> Unit,
        private val fragment: AddNomineeNewFolioV2Fragment
        ) : Function1<NomineeDetail, Unit> {
    override fun invoke(nomineeDetail: NomineeDetail) {
        onSaveClick(nomineeDetail)
        // Runs only after the callback returns; if onSaveClick throws, the view stays.
        fragment.removeComposeView()
    }
}
