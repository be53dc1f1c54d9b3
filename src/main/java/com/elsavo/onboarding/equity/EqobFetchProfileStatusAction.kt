/*
 * Requests Equity profile status using the view model's access token and investor id. The result
 * goes to EqobProfileStatusHandler, which jumps to the first incomplete block.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class EqobFetchProfileStatusAction(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.Equity.value,
            EqobProfileStatusHandler(viewModel)
        )
    }
}
