/*
 * Runs with an initiate response: it asks FormViewModel for the Mutual Fund profile status, using
 * the access token and investor id from TorvenorViewModel, and passes a ProfileStatusCallback
 * holding that response. DigiLocker therefore opens only after the status fetch calls back, and
 * the product type is always Mutual Fund.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class TorvenorInitateCallback(
    private val formViewModel: FormViewModel,
    private val viewModel: TorvenorViewModel,
) : (TorvenorInitate) -> Unit {
    override fun invoke(torvenorInitiate: TorvenorInitate) {
        formViewModel.fetchProfileStatusAPI(
            xFIAccessToken = viewModel.fiAccessToken(),
            investorId = viewModel.investorId,
            productType = FIProductNew.MutualFund.value,
            action = ProfileStatusCallback(formViewModel, torvenorInitiate, viewModel),
        )
    }
}
