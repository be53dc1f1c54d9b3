/*
 * Builds a 700 ms horizontal slide-out that ends one full width to the left, using
 * NavExitOffset19.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object NavExitSlideOut19 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * With a 1080 px width, content moves from x = 0 to x = -1080.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return slideOutHorizontally(tween(
            700
        ), NavExitOffset19
        )
    }
}
