/*
 * Requests the mutual-fund profile status with the view model's access token and investor id,
 * handing over a callback that moves the form to the Address screen.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class FetchAddressProfileStatusAction(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(),
            viewModel.getInvestorId(),
            FIProductNew.MutualFund.value,
            AddressProfileCallback(viewModel, remSelectedData),
        )
    }
}
