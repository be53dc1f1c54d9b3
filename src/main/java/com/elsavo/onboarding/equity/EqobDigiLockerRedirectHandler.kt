/*
 * Routes DigiLocker redirect actions to the view model. Next and back presses move the flow
 * forward or backward, while address redirection is ignored.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerRedirectAction

internal class EqobDigiLockerRedirectHandler(private val viewModel: EQOBUserFlowViewModel):
    Function1<DigiLockerRedirectAction, Unit> {
    override fun invoke(redirectionAction: DigiLockerRedirectAction) {
        // Any action other than the three named kinds falls into the empty else branch and has no
        // effect.
        when (redirectionAction) {
            is DigiLockerRedirectAction.OnNextPressed -> {
                viewModel.onNextPressed()
            }

            is DigiLockerRedirectAction.AddressRedirection -> {
            }

            is DigiLockerRedirectAction.OnBackPressed -> {
                viewModel.onBackPressed()
            }
            else -> {}
        }
    }

}
