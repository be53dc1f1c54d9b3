/*
 * Hosts the wealth dashboard as a navigation destination, passing it the view model, controller,
 * padding and callbacks captured at construction. Its navigation callbacks lead to the webview
 * route, "account_agg_mf", "account_agg_equity" and the others route built from a success flag.
 * The webview callback first shows the close icon and hides the profile icon, then navigates.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboard
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel

internal class WealthDashboardContent(
    private val viewModel: WealthDashboardViewModel,
    private val navController: NavHostController,
    private val paddingValues: PaddingValues,
    private val updateProfileIconState: (Boolean) -> Unit,
    private val updateClosIconState: (CloseIconState) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember keeps each wrapping lambda as the same instance across recompositions until its
        // captured callback changes; the unremembered lambdas are recreated on every
        // recomposition.
        WealthDashboard(
            viewModel,
            navController,
            paddingValues,
            remember(updateProfileIconState) { { it: Boolean -> updateProfileIconState(it) } },
            {
                updateClosIconState(CloseIconState.ShowCloseIcon())
                updateProfileIconState(false)
                navController.navigate(" account_agg_webview")
            },
            remember(updateClosIconState) { { it: CloseIconState -> updateClosIconState(it) } },
            { navController.navigate("account_agg_mf") },
            { navController.navigate("account_agg_equity") },
            { showSuccess -> navController.navigate(getAccountAggregatorOthersRoute(showSuccess)) }
        )
    }
}
