package com.elsavo.bankdetails.utils

import androidx.navigation.NavHostController

/**
 * Callable as () -> Unit; returns to bank_screen, clearing entries above it.
 */
class NavigateToBankScreen(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("bank_screen") {
            popUpTo("bank_screen") {
                inclusive = false
            }
            launchSingleTop = true
        }
    }
}
