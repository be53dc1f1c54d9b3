/*
 * Marks the SegmentActivation profile block complete and then calls onNextPressed. The block is
 * updated before the flow is asked to advance.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission30Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateProfileBlockComplete(OBBlockName.SegmentActivation)
        viewModel.onNextPressed()
    }
}
