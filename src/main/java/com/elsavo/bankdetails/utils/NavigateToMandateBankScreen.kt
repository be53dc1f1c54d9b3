/*
 * Callable that opens bank_screen with the given isFromMandateSuccess flag, first removing
 * mf_CreateMandate and everything above it, so back does not return to mandate creation.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavHostController

class NavigateToMandateBankScreen(
    private val navController: NavHostController
) : (Boolean) -> Unit {

    override fun invoke(isFromMandateSuccess: Boolean) {
        navController.navigate(
            route = "bank_screen?isFromMandateSuccess=$isFromMandateSuccess"
        ) {
            popUpTo("mf_CreateMandate") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
}
