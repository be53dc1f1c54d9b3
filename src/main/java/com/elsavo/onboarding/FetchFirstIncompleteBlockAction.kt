/*
 * Requests the mutual-fund profile status using the view model's token and investor id, with a
 * callback that jumps to the first incomplete block.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class FetchFirstIncompleteBlockAction(
    private val viewModel: FormViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.MutualFund.value,
            FirstIncompleteBlockCallback(viewModel),
        )
    }
}
