/*
 * Navigates to the address screen named by the selected string, with "LoginLockRoute" as origin;
 * unlike AddressNavigationAction the name comes per call, not at construction.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavController

import com.elsavo.onboarding.signin.executeNavigation
import com.elsavo.onboarding.signin.getAddressNavigationInstruction

class AddressSelectionNavigator(
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(selectedData: String) {
        navController.executeNavigation(getAddressNavigationInstruction(
            selectedData,
            "LoginLockRoute",
        ))
    }
}
