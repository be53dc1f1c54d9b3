/*
 * Forwards a call with no arguments to the view model's addNominee.
 */
package com.elsavo.onboarding.equity.nomineee

internal class ShowOptInViewAddNomineeHandler(
    private val viewModel: EquityNomineeViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.addNominee()
    }
}
