/*
 * Sets the navigation options to pop the whole graph, its root included, before the new
 * destination is pushed. It also launches that destination single-top.
 */
package com.elsavo.onboarding.equity

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class EqOnboardingNavigateOptions(private val navController: NavController) {
    operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(navController.graph.id) { EqOnboardingPopUpToInclusiveFirst(this) }
        navOptionsBuilder.launchSingleTop = true
    }
}
