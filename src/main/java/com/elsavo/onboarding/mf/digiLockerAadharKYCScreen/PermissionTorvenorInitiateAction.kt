/*
 * Begins the permission chain by asking TorvenorViewModel to initiate for the selected product.
 * The result goes to PermissionTorvenorInitiateCallback, which carries on to the profile fetch.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class PermissionTorvenorInitiateAction(
    private val viewModel: TorvenorViewModel,
    private val selectedFIProduct: FIProductNew,
    private val eqobUserFlowViewModel: EQOBUserFlowViewModel,
) : () -> Unit {

    /**
     * Nothing else happens here; each later step runs only when the previous call answers.
     */
    override fun invoke() {
        viewModel.fetchInitiateTorvenor(
            selectedFIProduct,
            PermissionTorvenorInitiateCallback(
                eqobUserFlowViewModel = eqobUserFlowViewModel,
                viewModel = viewModel
            )
        )
    }
}
