/*
 * Second step of the chain: given the initiate response, it fetches profile status with the view
 * model's access token and investor id and the MutualFund product value. It hands the response on
 * to ProfileStatusReceived for the final step.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

@Suppress("FunctionName")
internal fun TorvenorInitiateReceived(formViewModel: FormViewModel, viewModel: TorvenorViewModel) =
    { torvenorInitiate: TorvenorInitate ->
        formViewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.investorId,
            FIProductNew.MutualFund.value,
            ProfileStatusReceived(formViewModel, torvenorInitiate, viewModel)
        )
    }
