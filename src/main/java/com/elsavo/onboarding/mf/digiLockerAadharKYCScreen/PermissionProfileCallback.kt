package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class PermissionProfileCallback(
    private val eqobUserFlowViewModel: EQOBUserFlowViewModel,
    private val viewModel: TorvenorViewModel,
    private val torvenorInitate: TorvenorInitate,
) : (FIDataState<ProfileStatusData>) -> Unit {

    /**
     * Ignores the state argument. It always refreshes profile blocks and then launches DigiLocker
     * with the carried TorvenorInitate.
     */
    override fun invoke(it: FIDataState<ProfileStatusData>) {
        eqobUserFlowViewModel.setProfileBlocks()
        viewModel.launchDigiLocker(torvenorInitate)
    }
}
