/*
 * Handles a chosen address screen by setting the address mode to manual and registering one
 * address flow event for the investor under MutualFund, passing the navigation as a callback.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavController

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.ProfileStatusData

class AddressScreenSelectedHandler(
    private val viewModel: LoginLockScreenViewModel,
    private val profileStatusRes: ProfileStatusData,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(screenName: String) {
        viewModel.updateSelectedAddressMode("manual")
        viewModel.doRegisterEvents(
            listOf(
                viewModel.getONFlowEventRequestForAddress(profileStatusRes.investorId),
            ),
            FIProductNew.MutualFund,
            AddressNavigationAction(
                navController,
                screenName,
            ),
        )
    }
}
