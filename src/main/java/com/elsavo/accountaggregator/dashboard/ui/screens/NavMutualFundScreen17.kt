/*
 * Composable navigation destination for the mutual fund screen: it switches the profile icon off,
 * draws AccountAggMutualFund with the given padding, and hands it a callback that shows the close
 * icon and navigates onward.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFund

class NavMutualFundScreen17(
    val updateProfileIconState: (Boolean) -> Unit,
    val paddingValues: PaddingValues,
    val updateClosIconState: (CloseIconState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        updateProfileIconState(false)
        // The trailing lambda updates the close icon first, then navigates.
        AccountAggMutualFund(paddingValues) {
            updateClosIconState(CloseIconState.ShowCloseIcon())
            navController.navigate(" account_agg_webview")

        }
    }
}
