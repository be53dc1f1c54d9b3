/*
 * Maps DigiLocker redirect actions onto view-model navigation. A back press goes to onBackPressed
 * and a next press goes to onNextPressed. Address redirection, and any action no branch matches,
 * does nothing.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerRedirectAction

class EqOBFormSubmission24Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : (DigiLockerRedirectAction) -> Unit {
    override fun invoke(redirectionAction: DigiLockerRedirectAction) {
        // Each branch uses an is check, so subtypes of these actions also match; everything else
        // falls to the empty else.
        when(redirectionAction)
        {
            is DigiLockerRedirectAction.AddressRedirection ->{

            }
            is DigiLockerRedirectAction.OnBackPressed -> {
                viewModel.onBackPressed()
            }
            is DigiLockerRedirectAction.OnNextPressed -> {
                viewModel.onNextPressed()
            }
            else -> {}
        }
    }
}
