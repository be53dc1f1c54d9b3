/*
 * Records the Esign block as complete on the view model and then advances with onNextPressed, in
 * that order.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission32Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateProfileBlockComplete(OBBlockName.Esign)
        viewModel.onNextPressed()
    }
}
