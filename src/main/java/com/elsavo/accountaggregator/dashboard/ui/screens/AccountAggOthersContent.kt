/*
 * Shows the others screen as a navigation destination. Each invocation hides the profile icon and
 * reads the "showSuccess" argument from the back-stack entry, which is false when the arguments or
 * the key are absent. It then passes the screen a back action that returns to the wealth
 * dashboard.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthers

internal class AccountAggOthersContent(
    private val updateProfileIconState: (Boolean) -> Unit,
    private val paddingValues: PaddingValues,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs on every recomposition, not only on first entry.
        updateProfileIconState(false)
        AccountAggOthers(
            paddingValues,
            AccountAggOthersOnBack(navController),
            entry.arguments?.getBoolean("showSuccess") ?: false
        )
    }
}

/** Leaves the others screen for the wealth dashboard, which is opened when it is not on the stack. */
internal class AccountAggOthersOnBack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // popBackStack returns false when no matching destination is on the stack; inclusive =
        // false keeps the dashboard itself.
        if (!navController.popBackStack("wealth_dashboard", inclusive = false)) {
            navController.navigate("wealth_dashboard")
        }
    }
}
