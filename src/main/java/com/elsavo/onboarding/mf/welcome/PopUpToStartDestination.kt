/*
 * Pops the back stack through the graph's start destination, inclusive, and enables
 * launchSingleTop. As a result, navigating with these options removes the existing entries before
 * the new destination is added.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

private class PopUpToStartDestination(private val navController: NavController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(navController.graph.startDestinationId, PopUpToInclusive)
        // Avoid multiple copies of the same destination
        navOptions.launchSingleTop = true
    }
}
