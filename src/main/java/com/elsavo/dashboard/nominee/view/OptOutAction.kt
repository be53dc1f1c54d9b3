/*
 * Switches the form to opt-out by setting the flags and the OptOut declaration type and rebinding
 * all rows. Only then does it run the fragment's opt-out validation, so the adapter already holds
 * the new state.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType

class OptOutAction(private val fragment: AddNomineeExistingFolioFragment) {
    operator fun invoke() {
        fragment.mOptOut = true
        fragment.mAdapter.setOptOut(true)
        fragment.mAdapter.setHeaderUpdate(true)
        fragment.mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptOut)
        fragment.mAdapter.notifyDataSetChanged()
        fragment.validateOptOut()
    }
}
