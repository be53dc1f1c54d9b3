/*
 * Switches the form to opt-out the same way as the opt-in handler: it sets the flag and the
 * adapter's opt-out state and redraws all rows.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType

/** Switches the adapter to the opt-out declaration. */
internal class AddNomineeOptOutSelected(
    private val fragment: AddNomineeExistingFolioV2Fragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mOptOut = true
        fragment.mAdapter.setOptOut(true)
        fragment.mAdapter.setHeaderUpdate(true)
        fragment.mAdapter.declarationType = FINomineeDeclarationFormType.OptOut
        fragment.mAdapter.notifyDataSetChanged()
        // Runs last so validation sees the updated opt-out state.
        fragment.validateOptOut()
    }
}
