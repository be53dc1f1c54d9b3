/*
 * Closes the relationship sheet by removing the fragment's compose view.
 */
package com.elsavo.dashboard.nominee.view

internal class RelationSheetDismissAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
    }
}
