/*
 * Receives the Equity profile status reply, refreshes the profile blocks and launches DigiLocker
 * with the TorvenorInitate captured when the fetch started.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class FetchProfileStatusCallback(
    private val eqobUserFlowViewModel: EQOBUserFlowViewModel,
    private val torvenorInitate: TorvenorInitate,
    private val viewModel: TorvenorViewModel,
) : (FIDataState<ProfileStatusData>) -> Unit {

    /**
     * The state argument is not read, so a failed fetch launches DigiLocker just as a successful
     * one does; setProfileBlocks always runs first.
     */
    override fun invoke(it: FIDataState<ProfileStatusData>) {
        eqobUserFlowViewModel.setProfileBlocks()
        viewModel.launchDigiLocker(torvenorInitate)
    }
}
