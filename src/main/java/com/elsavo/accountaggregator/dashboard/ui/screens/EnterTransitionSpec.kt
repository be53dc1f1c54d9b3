/*
 * Provides a screen's navigation enter animation as a reusable function object.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterTransitionSpec :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    /**
     * The offset lambda returns the full width, so on a 1080-px screen content starts at x=1080
     * and slides to 0 over 700 ms; the scope argument is ignored.
     */
    override fun invoke(
        animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = slideInHorizontally(
        animationSpec = tween(durationMillis = 700)
    ) { it }
}
