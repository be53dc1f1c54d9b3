/*
 * Click callback that requests the mutual-fund profile status with the view model's access token
 * and investor id, handing the result to ProfileStatusCallback.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class ProfileStatusFetchClick(
    private val isLoading: Boolean,
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // isLoading is fixed when the instance is built, so a later change in loading state goes
        // unseen.
        if (isLoading) return
        viewModel.fetchProfileStatusAPI(viewModel.fiAccessToken(), viewModel.getInvestorId(), FIProductNew.MutualFund.value, ProfileStatusCallback(viewModel, remSelectedData))
    }
}
