/*
 * Asks for the mutual-fund profile status with the current access token and investor id, passing a
 * callback that jumps to the first incomplete block.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class FetchFirstIncompleteBlockStatusAction(
    private val viewModel: FormViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.MutualFund.value,
            FirstIncompleteBlockProfileCallback(viewModel),
        )
    }
}
