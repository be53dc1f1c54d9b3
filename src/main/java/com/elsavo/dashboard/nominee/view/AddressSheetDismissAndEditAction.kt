/*
 * Removes the current compose view, then opens the address edit sheet for the stored nominee
 * position, in that order.
 */
package com.elsavo.dashboard.nominee.view

internal class AddressSheetDismissAndEditAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
        fragment.showAddressEditBottomSheet(position)
    }
}
