/*
 * Works like PopUpToStartDestination, except that it passes PopUpToInclusiveNext. The start
 * destination id is read from the current graph each time it is invoked.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

private class PopUpToStartDestinationNext(private val navController: NavController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(navController.graph.startDestinationId, PopUpToInclusiveNext)
        // Avoid multiple copies of the same destination
        navOptions.launchSingleTop = true
    }
}
