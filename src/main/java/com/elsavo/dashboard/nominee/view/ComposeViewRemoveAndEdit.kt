/*
 * Removes the fragment's compose view, then opens its address edit sheet for the stored position.
 */
package com.elsavo.dashboard.nominee.view

internal class ComposeViewRemoveAndEdit(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragment.removeComposeView()
        fragment.showAddressEditBottomSheet(position)
    }
}
