/*
 * Navigation options that clear the back stack up to and including the graph root, via
 * WelcomeErrorPopUpTo, before navigating.
 */
package com.elsavo.onboarding.equity.success

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class WelcomeErrorNavOptions(
    private val navController: NavController,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            navController.graph.id,
            WelcomeErrorPopUpTo
        )
        // Avoids duplicating a target already on top.
        builder.launchSingleTop = true
    }
}
