/*
 * Builds the composable body for the web-view route and gives the web view a Hilt view model. Its
 * trailing callback shows a back arrow, flags success in the shared data store, then reaches the
 * wealth dashboard by popping back to it or by navigating to it.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebView
import com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel

internal fun WebViewRouteContent(
    navController: NavHostController,
    updateClosIconState: (CloseIconState) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val awViewModel = hiltViewModel<AccountAggregatorWebViewModel>()

    AccountAggregatorWebView(awViewModel, navController) {
        updateClosIconState(CloseIconState.ShowBackArrow)

        // getBackStackEntry throws when no entry with that route exists, so a caught exception
        // means the dashboard is not on the back stack.
        val canGoBackToWealthDashboard = try {
            navController.getBackStackEntry("wealth_dashboard")
            true
        } catch (_: Exception) {
            false
        }

        AccAggDataStore.isFinViewSuccess = true

        // With inclusive = false the dashboard entry stays, and every entry above it is removed.
        if (canGoBackToWealthDashboard) {
            // Navigate back to wealth dashboard if already there
            navController.popBackStack("wealth_dashboard", inclusive = false)
        } else {
            // Otherwise go to wealth dashboard directly
            navController.navigate("wealth_dashboard") {
                popUpTo(" account_agg_webview") { inclusive = true }
            }
        }
    }
}
