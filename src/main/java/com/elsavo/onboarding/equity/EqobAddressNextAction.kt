/*
 * Marks the Address profile block complete in the view model, then moves the onboarding flow on to
 * the next screen.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

private class EqobAddressNextAction(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateProfileBlockComplete(OBBlockName.Address)
        viewModel.onNextPressed()
    }
}
