/*
 * Click callback that fetches the mutual-fund profile status and advances the form when
 * ProfileStatusNextHandler receives the response.
 */
package com.elsavo.onboarding

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class ProfileStatusNextClick(private val viewModel: FormViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProduct.MutualFund.value,
            ProfileStatusNextHandler(viewModel)
        )
    }
}
