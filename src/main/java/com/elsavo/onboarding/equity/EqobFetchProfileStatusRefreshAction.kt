/*
 * Makes the same Equity profile status request as EqobFetchProfileStatusAction, but passes the
 * result to EqobProfileStatusRefreshHandler, which also jumps to the first incomplete block.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class EqobFetchProfileStatusRefreshAction(private val viewModel: EQOBUserFlowViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.Equity.value,
            EqobProfileStatusRefreshHandler(viewModel)
        )
    }
}
