/*
 * Navigation options that clear the back stack and reuse an existing top destination.
 */
package com.elsavo.onboarding

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class SignInNavOptions(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // An inclusive pop to the graph's own id removes all of the graph's entries.
        builder.popUpTo(
            navController.graph.id,
            popUpToBuilder = PopUpToInclusive
        )
        builder.launchSingleTop = true
    }
}
