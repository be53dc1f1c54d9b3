/*
 * Fetches the Equity profile status once a TorvenorInitate result is available, and then launches
 * DigiLocker. invoke reads the access token and investor id from TorvenorViewModel at call time.
 * It passes the TorvenorInitate to a FetchProfileStatusCallback, so DigiLocker opens only after
 * the fetch answers.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class FetchProfileStatusAction(
    private val eqobUserFlowViewModel: EQOBUserFlowViewModel,
    private val viewModel: TorvenorViewModel,
) : (TorvenorInitate) -> Unit {

    override fun invoke(torvenorInitate: TorvenorInitate) {
        // The product sent is always Equity, whatever product the screen was opened for.
        eqobUserFlowViewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.investorId,
            FIProductNew.Equity.value,
            FetchProfileStatusCallback(
                eqobUserFlowViewModel = eqobUserFlowViewModel,
                torvenorInitate = torvenorInitate,
                viewModel = viewModel
            )
        )
    }
}
