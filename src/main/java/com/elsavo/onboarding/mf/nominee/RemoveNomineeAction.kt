/*
 * Removes the nominee at its captured index through the view model.
 */
package com.elsavo.onboarding.mf.nominee

internal class RemoveNomineeAction(
    private val viewModel: NomineeViewModelNew,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.removeNomineeAt(index)
    }
}
