/*
 * Click callback that navigates to the SignInScreen route with options built by SignInNavOptions.
 */
package com.elsavo.onboarding

import androidx.navigation.NavController

internal class SignInClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "SignInScreen",
            SignInNavOptions(navController)
        )
    }
}
