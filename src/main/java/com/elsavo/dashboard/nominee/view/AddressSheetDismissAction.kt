/*
 * Closes the address sheet by removing the fragment's compose view.
 */
package com.elsavo.dashboard.nominee.view

internal class AddressSheetDismissAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
    }
}
