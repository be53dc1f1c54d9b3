/*
 * Switches the form to opt-in by updating the fragment flag and the adapter settings together,
 * then rebinds every row so the header and declaration show the change.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType

class OptInAction(
    private val fragment: AddNomineeExistingFolioFragment
) {
    operator fun invoke() {
        fragment.mOptOut = false
        fragment.mAdapter.setOptOut(false)
        fragment.mAdapter.setHeaderUpdate(true)
        fragment.mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptIn)
        fragment.mAdapter.notifyDataSetChanged()
    }
}
