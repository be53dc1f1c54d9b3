/*
 * Closes the relationship bottom sheet by removing its compose view from the fragment.
 */
package com.elsavo.dashboard.nominee.view

/** Dismisses the relationship bottom sheet. */
internal class AddNomineeRelationSheetDismiss(
    private val fragment: AddNomineeExistingFolioV2Fragment,
) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
    }
}
