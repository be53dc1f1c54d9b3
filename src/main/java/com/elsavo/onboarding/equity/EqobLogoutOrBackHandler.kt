/*
 * Handles a Boolean event. In the edit flow it opens the logout sheet; otherwise it marks Address
 * complete and goes back.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

private class EqobLogoutOrBackHandler(
    private val viewModel: EQOBUserFlowViewModel,
    private val setLogoutSheet: () -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // The Boolean argument is never read; only isFromEditFlow picks the branch.
        if (viewModel.isFromEditFlow) {
            setLogoutSheet()
        } else {
            viewModel.updateProfileBlockComplete(OBBlockName.Address)
            viewModel.onBackPressed()
        }
    }
}
