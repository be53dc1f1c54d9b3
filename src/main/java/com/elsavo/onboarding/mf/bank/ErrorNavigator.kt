/*
 * Stores the error message in ErrorStateManager, then navigates to bankSelection after popping the
 * existing bankSelection entry and everything above it.
 */
package com.elsavo.onboarding.mf.bank

import androidx.navigation.NavHostController

class ErrorNavigator(
    private val navController: NavHostController
): (String) -> Unit {

    override fun invoke(error:String) {
        ErrorStateManager.errorMessage = error
        navController.navigate(
            "bankSelection",
            NavigateToBankSelection
        )
    }
}
