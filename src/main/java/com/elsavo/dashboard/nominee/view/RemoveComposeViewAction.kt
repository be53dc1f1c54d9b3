/*
 * No-argument callback that asks the fragment to remove its compose view.
 */
package com.elsavo.dashboard.nominee.view

class RemoveComposeViewAction(
    private val fragment: AddNomineeNewFolioFragment
) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
    }
}
