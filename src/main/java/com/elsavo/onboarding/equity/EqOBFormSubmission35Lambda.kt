/*
 * Fetches the equity profile status using the view model's access token and investor id.
 * EqOBFormSubmission35Inner handles the resulting state.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission35Lambda(
    private val viewModel: EQOBUserFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(viewModel.fiAccessToken(),viewModel.getInvestorId(),FIProductNew.Equity.value,
            EqOBFormSubmission35Inner(viewModel))
    }
}
