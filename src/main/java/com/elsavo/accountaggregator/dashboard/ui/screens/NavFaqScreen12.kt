/*
 * Composable navigation destination for the FAQ screen: it switches the profile icon off through
 * the callback, then draws AccountAggFAQ with the given navController.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsavo.accountaggregator.dashboard.ui.screens.faq.AccountAggFAQ

class NavFaqScreen12(
    val updateProfileIconState: (Boolean) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs each time this body composes, not only on first entry.
        updateProfileIconState(false)
        AccountAggFAQ(navController)
    }
}
