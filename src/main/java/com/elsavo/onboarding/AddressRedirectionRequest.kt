/*
 * Turns an address redirection action into a profile-status fetch for the MF product. It passes
 * ProfileStatusRedirect as the callback for the status data, so the action is carried out there,
 * not here.
 */
package com.elsavo.onboarding

import android.app.Activity

import com.elsavo.onboarding.mf.address.AddressRedirectionAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class AddressRedirectionRequest(private val viewModel: FormViewModel, private val activity: Activity) : ((AddressRedirectionAction) -> Unit) {
    override fun invoke(redirectAction: AddressRedirectionAction) {
        viewModel.fetchProfileStatusAPI(viewModel.fiAccessToken(), viewModel.getInvestorId(), "MF", ProfileStatusRedirect(redirectAction, viewModel, activity))
    }
}
