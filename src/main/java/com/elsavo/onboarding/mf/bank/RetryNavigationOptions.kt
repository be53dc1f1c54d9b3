/*
 * Used as the options block for a navigate call, it empties the back stack and launches the
 * destination single-top.
 */
package com.elsavo.onboarding.mf.bank

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class RetryNavigationOptions(private val navController: NavController) : (NavOptionsBuilder) -> Unit  {
    override fun invoke(builder: NavOptionsBuilder) {
        // Popping inclusively to the graph's own id removes every entry, so the new destination
        // becomes the only one on the back stack.
        builder.popUpTo(navController.graph.id, RetryPopUpToInclusive)
        builder.launchSingleTop = true
    }
}
