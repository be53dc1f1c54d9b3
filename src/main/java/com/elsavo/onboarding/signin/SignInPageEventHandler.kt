/*
 * Suspending handler for sign-in page events that navigates to the ForceUpdate route only for
 * RedirectToAppUpdate and ignores every other event.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavController

internal class SignInPageEventHandler(
    private val navController: NavController,
) {
    suspend operator fun invoke(event: SignInUiCompleteState.SignInPageEvent) {
        if (event == SignInUiCompleteState.SignInPageEvent.RedirectToAppUpdate) {
            navController.navigate("ForceUpdate")
        }
    }
}
