/*
 * Handles back presses. In the edit flow it opens the logout sheet and ignores the flag. Otherwise
 * it marks the Address block complete before the view model steps back.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOnboardingBackPressHandler(
    private val viewModel: EQOBUserFlowViewModel,
    private val setLogoutSheet: () -> Unit
) {
    operator fun invoke(it: Boolean) {
        if (viewModel.isFromEditFlow) {
            setLogoutSheet()
        } else {
            viewModel.updateProfileBlockComplete(OBBlockName.Address)
            viewModel.onBackPressed()
        }
    }
}
