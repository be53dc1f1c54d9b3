/*
 * Builds the navigation host for the account aggregation screens by mapping route strings to
 * screens and slide transitions. The caller passes in callbacks, and each destination uses them to
 * switch the outer close and profile icons, usually just before it navigates. Investor selection
 * replaces itself with the web view, while equity pushes the web view on top of itself. The others
 * route takes a Boolean query argument that getAccountAggregatorOthersRoute fills in.
 */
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
import com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquity
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.AccAggregatorInvestorSelectionScreen
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel

/**
 * startDestination must match one of the routes registered below. navController falls back to a
 * remembered controller, so a caller that wants to navigate from outside must pass its own.
 */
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
            // hiltViewModel() here is scoped to this destination's back-stack entry, so its state
            // is dropped once the entry is popped.
            val viewmodel: AccAggInvestorSelectionViewmodel = hiltViewModel()
            AccAggregatorInvestorSelectionScreen(
                navController = navController,
                viewmodel,
                navigateToWebViewScreen = {
                    updateClosIconState(CloseIconState.ShowCloseIcon(titleCenter = false))
                    navController.navigate(" account_agg_webview") {
                        // The inclusive popUpTo removes investor selection from the back stack, so
                        // pressing back on the web view does not return to it.
                        popUpTo("wealth_investor_selection") { inclusive = true }
                    }
                }
            )
        }
        composable(
            route = "wealth_dashboard",
            enterTransition = EnterTransitionSpec,
            exitTransition = ExitTransitionSpec,
            popEnterTransition = SlideInFromLeft,
            popExitTransition = SlideOutRight
        ) {
            // WealthDashboardContent returns the content lambda itself, which is then invoked with
            // this destination's animated scope and back-stack entry.
            WealthDashboardContent(viewModel, navController, paddingValues, updateProfileIconState, updateClosIconState)(this, it)
        }

        // No transitions are given for this route, so it uses the NavHost defaults.
        composable(" account_agg_webview", content = WebViewRouteContent(navController,updateClosIconState))

        composable(
            route = " wealth_faq",
            enterTransition = EnterTransitionSpec,
            exitTransition = NavExitSlideOut11,
            popEnterTransition = { slideInHorizontally(animationSpec = tween(700)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(700)) { it } }
        ) {
            NavFaqScreen12(updateProfileIconState, navController)(this, it)
        }
        composable(
            route = "account_agg_mf",
            enterTransition = NavEnterSlideIn13,
            exitTransition = NavExitSlideOut14,
            popEnterTransition = NavEnterSlideIn15,
            popExitTransition = NavExitSlideOut16,
        ) {
            NavMutualFundScreen17(updateProfileIconState, paddingValues, updateClosIconState, navController)(this, it)
        }
        composable(
            route = "account_agg_equity",
            enterTransition = NavEnterSlideIn18,
            exitTransition = NavExitSlideOut19,
            popEnterTransition = SlideInFromLeft,
            popExitTransition = SlideOutRight
        ) {
            // This runs on every composition of the entry, so the profile icon stays hidden while
            // equity is shown.
            updateProfileIconState(false)
            AccountAggEquity(paddingValues) {
                // The close icon uses its default arguments here, whereas investor selection
                // passes titleCenter = false.
                updateClosIconState(CloseIconState.ShowCloseIcon())
                navController.navigate(" account_agg_webview")
            }
        }
        // The placeholder is filled from the query string and parsed by BoolType into a Boolean
        // argument on the back-stack entry.
        composable(
            route = "account_agg_others?showSuccess={showSuccess}",
            arguments = listOf(
                navArgument("showSuccess") {
                    type = androidx.navigation.NavType.BoolType
                }
            ),
            enterTransition = EnterTransitionSpec,
            exitTransition = SlideOutLeft,
            popEnterTransition = SlideInFromLeft,
            popExitTransition = SlideOutRight,
        ) {
            AccountAggOthersContent(updateProfileIconState, paddingValues, navController)(this, it)
        }
    }

}

fun getAccountAggregatorOthersRoute(showSuccess: Boolean): String {
    // For example, true yields "account_agg_others?showSuccess=true", which matches the pattern
    // registered above.
    return "account_agg_others?showSuccess=$showSuccess"
}
