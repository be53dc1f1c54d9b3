/*
 * Handles a choice of manual address entry. It records manual mode in the view model, then
 * registers an address onboarding event for the investor under the mutual fund product, passing a
 * navigation callback for the chosen screen.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavController

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.ProfileStatusData

internal class ManualAddressSelectionHandler(
    private val viewModel: SocialSignInViewModel,
    private val profileStatusRes: ProfileStatusData,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(screenName: String) {
        viewModel.updateSelectedAddressMode("manual")
        viewModel.doRegisterEvents(
            listOf(viewModel.getONFlowEventRequestForAddress(profileStatusRes.investorId)),
            FIProductNew.MutualFund,
            AddressNavigationClick(viewModel,navController,screenName)
        )
    }
}
