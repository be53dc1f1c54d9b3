/*
 * Shows the manual bank-linking page and gives it callbacks for plain route navigation, progress
 * bar updates and error handling that returns to bank selection.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class LinkBankManualDestination(
    private val navController: NavHostController,
    private val updateProgressBarPercent: (Float) -> Unit,
    private val showBackBottomSheet: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LinkBankManualPage(
            navController,
            RouteNavigator(navController),
            remember(updateProgressBarPercent) { ProgressBarUpdater(updateProgressBarPercent) },
            ErrorNavigator(navController),
            showBackBottomSheet
        )
    }
}
