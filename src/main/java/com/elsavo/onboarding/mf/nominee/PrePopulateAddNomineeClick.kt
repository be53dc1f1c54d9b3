/*
 * Click handler that adds a nominee through the view model's addNominee.
 */
package com.elsavo.onboarding.mf.nominee

class PrePopulateAddNomineeClick(
    private val viewModel: NomineeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.addNominee()
    }
}
