/*
 * A no-argument callback that, when run, builds an address navigation instruction from the stored
 * screen name with "LoginLockRoute" as origin and executes it on the controller.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavController

import com.elsavo.onboarding.signin.executeNavigation
import com.elsavo.onboarding.signin.getAddressNavigationInstruction

class AddressNavigationAction(
    private val navController: NavController,
    private val screenName: String,
) : () -> Unit {
    override fun invoke() {
        navController.executeNavigation(getAddressNavigationInstruction(
            screenName,
            "LoginLockRoute",
        ))
    }
}
