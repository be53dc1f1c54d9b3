/*
 * Second link of the permission chain: it turns a TorvenorInitate result into an Equity
 * profile-status request. It carries the result forward so DigiLocker opens with it after the
 * profile answers. Token and investor id are read from TorvenorViewModel only when the initiate
 * call returns, not when the chain started.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

/**
 * Holds no per-call state, so one instance can serve repeated initiate replies.
 */
internal class PermissionTorvenorInitiateCallback(
    private val eqobUserFlowViewModel: EQOBUserFlowViewModel,
    private val viewModel: TorvenorViewModel,
) : (TorvenorInitate) -> Unit {

    /**
     * Second step of the permission chain: it fetches Equity profile status, then
     * PermissionProfileCallback launches DigiLocker with this same TorvenorInitate.
     */
    override fun invoke(torvenorInitate: TorvenorInitate) {
        // The product is fixed to Equity, matching FetchProfileStatusAction.
        eqobUserFlowViewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.investorId,
            FIProductNew.Equity.value,
            PermissionProfileCallback(
                eqobUserFlowViewModel = eqobUserFlowViewModel,
                viewModel = viewModel,
                torvenorInitate = torvenorInitate
            )
        )
    }
}
