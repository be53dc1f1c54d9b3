/*
 * Sends the user to the welcome screen only when the auth options report Google sign-in disabled
 * and Utils.isFIAFlavor() is false; in every other case it does nothing.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavController

import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.isGoogleSignInDisabled
import com.elsavo.onboarding.signin.navigateWelcome
import com.elsavo.utils.Utils

class GoogleSignInDisabledListener(
    private val navController: NavController,
) : (List<FIOAuthItem>) -> Unit {
    override fun invoke(authItems: List<FIOAuthItem>) {
        if (authItems.isGoogleSignInDisabled() && !Utils.isFIAFlavor()) {
            navigateWelcome(navController)
        }
    }
}
