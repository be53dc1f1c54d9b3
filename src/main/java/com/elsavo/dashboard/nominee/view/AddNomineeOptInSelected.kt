/*
 * Switches the form to opt-in, keeping the fragment's mOptOut flag and the adapter's opt-out,
 * header and declaration-type state in step, then redraws every row.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType

/** Switches the adapter to the opt-in declaration. */
internal class AddNomineeOptInSelected(
    private val fragment: AddNomineeExistingFolioV2Fragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mOptOut = false
        fragment.mAdapter.setOptOut(false)
        fragment.mAdapter.setHeaderUpdate(true)
        fragment.mAdapter.declarationType = FINomineeDeclarationFormType.OptIn
        fragment.mAdapter.notifyDataSetChanged()
    }
}
