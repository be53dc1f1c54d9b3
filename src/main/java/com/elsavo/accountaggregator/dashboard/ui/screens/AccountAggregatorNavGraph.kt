package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.AccAggregatorInvestorSelectionScreen
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel

@Composable
fun AccountAggregatorNavGraph(
    viewModel: WealthDashboardViewModel,
    startDestination: String,
    navController: NavHostController = rememberNavController(),
    paddingValues: PaddingValues,
    updateClosIconState: (CloseIconState) -> Unit,
    updateProfileIconState: (Boolean) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.fillMaxSize()
    ) {
        composable("wealth_investor_selection") {
            // hiltViewModel() here is scoped to this back-stack entry, so it is cleared once the
            // inclusive popUpTo removes the entry.
            val viewmodel: AccAggInvestorSelectionViewmodel = hiltViewModel()
            AccAggregatorInvestorSelectionScreen(
                navController = navController,
                viewmodel,
                onInvestorSelected = {
                    updateClosIconState(CloseIconState.ShowCloseIcon(show = false))
                    navController.navigate(" account_agg_webview") {
                        // Removing the selection screen with inclusive = true means Back from the
                        // webview does not return to investor selection.
                        popUpTo("wealth_investor_selection") { inclusive = true }
                    }
                }
            )
        }
        composable(
            route = "wealth_dashboard",
            enterTransition = wealthDashboardEnter,
            exitTransition = wealthDashboardExit,
            popEnterTransition = wealthDashboardPopEnter,
            popExitTransition = wealthDashboardPopExit
        ) {
            wealthDashboardContent(viewModel, navController, paddingValues, updateProfileIconState, updateClosIconState)
        }

        // This route includes a leading space; navigate() must pass the identical string, space
        // included, or no destination matches.
        composable(" account_agg_webview") {
            accountAggWebviewContent(navController,updateClosIconState)
        }

        // The leading space is part of the route, so callers must navigate with the same spaced
        // string.
        composable(
            route = " wealth_faq",
            enterTransition = wealthFaqEnter,
            exitTransition = wealthFaqExit,
            popEnterTransition = { slideInHorizontally(animationSpec = tween(700)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(700)) { it } }
        ) {
            wealthFaqContent(updateProfileIconState, navController)
        }
        composable(
            route = "account_agg_mf",
            enterTransition = accountAggMfEnter,
            exitTransition = accountAggMfExit,
            popEnterTransition = accountAggMfPopEnter,
            popExitTransition = accountAggMfPopExit,
        ) {
            accountAggMfContent(updateProfileIconState, paddingValues, updateClosIconState, navController)
        }
        composable(
            route = "account_agg_equity",
            enterTransition = accountAggEquityEnter,
            exitTransition = accountAggEquityExit,
            popEnterTransition = accountAggEquityPopEnter,
            popExitTransition = accountAggEquityPopExit
        ) {
            accountAggEquityContent(updateProfileIconState, paddingValues, updateClosIconState, navController)
        }
        // showSuccess is a query argument parsed as a Boolean; build the route with
        // getAccountAggregatorOthersRoute so the text stays in this form.
        composable(
            route = "account_agg_others?showSuccess={showSuccess}",
            arguments = listOf(
                navArgument("showSuccess") {
                    type = androidx.navigation.NavType.BoolType
                }
            ),
            enterTransition = accountAggOthersEnter,
            exitTransition = accountAggOthersExit,
            popEnterTransition = accountAggOthersPopEnter,
            popExitTransition = accountAggOthersPopExit,
        ) {
            accountAggOthersContent(updateProfileIconState, paddingValues, navController)
        }
    }

}

/**
 * For true this gives "account_agg_others?showSuccess=true", which must keep matching the route
 * pattern above.
 */
fun getAccountAggregatorOthersRoute(showSuccess: Boolean): String {
    return "account_agg_others?showSuccess=$showSuccess"
}
