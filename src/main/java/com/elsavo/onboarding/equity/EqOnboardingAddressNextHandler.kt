/*
 * Marks the Address block complete on the view model before moving the onboarding flow on to its
 * next step.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOnboardingAddressNextHandler(private val viewModel: EQOBUserFlowViewModel) {
    operator fun invoke() {
        viewModel.updateProfileBlockComplete(OBBlockName.Address)
        viewModel.onNextPressed()
    }
}
