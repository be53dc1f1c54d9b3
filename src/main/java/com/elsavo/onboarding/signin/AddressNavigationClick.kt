/*
 * Click callback that clears the SSO loading flag first, then navigates using the instruction
 * getAddressNavigationInstruction builds for this screen name.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavController

internal class AddressNavigationClick(
    private val viewModel: SocialSignInViewModel,
    private val navController: NavController,
    private val screenName: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSSOLoading(false)
        navController.executeNavigation(getAddressNavigationInstruction(screenName, "SignInScreen"))
    }
}
