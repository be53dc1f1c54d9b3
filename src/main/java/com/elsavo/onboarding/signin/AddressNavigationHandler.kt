/*
 * Serves as the address-selection callback: it ends the SSO loading state, then navigates using
 * instructions built from the selected data, popping back to SignInScreen.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavController

internal class AddressNavigationHandler(
    private val viewModel: SocialSignInViewModel,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(selectedData: String) {
        // Loading is cleared before navigating, so the spinner is off before the next screen
        // appears.
        viewModel.updateSSOLoading(false)
        val navInstructions = getAddressNavigationInstruction(
            selectedData = selectedData,
            popUpToRoute = "SignInScreen"
        )
        navController.executeNavigation(navInstructions)
    }
}
