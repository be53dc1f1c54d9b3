/*
 * No-argument callback that removes the fragment's compose view when invoked.
 */
package com.elsavo.dashboard.nominee.view

internal class ComposeViewRemover(private val fragment: AddNomineeExistingFolioV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.removeComposeView()
    }
}
