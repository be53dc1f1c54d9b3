/*
 * Builds a 700 ms horizontal slide-in that starts one full width to the right, using
 * NavEnterOffset18.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object NavEnterSlideIn18 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * With a 1080 px width, content begins at x = 1080 and moves to 0.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return slideInHorizontally(
            tween(
            700
        ), NavEnterOffset18
        )
    }
}
