/*
 * Callable that navigates to bank_screen with all three entry flags false; popping back to an
 * existing bank_screen plus launchSingleTop reuses that entry instead of stacking another.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavHostController

class NavigateToBankScreen(
    private val navController: NavHostController
)  : () -> Unit {

    override fun invoke() {
        navController.navigate(
            route = "bank_screen?isFromChequeUploadScreen=false&isFromUPIMandateSuccess=false&isFromMandateSuccess=false"
        ) {
            popUpTo("bank_screen") {
                inclusive = false
            }
            launchSingleTop = true
        }
    }
}
