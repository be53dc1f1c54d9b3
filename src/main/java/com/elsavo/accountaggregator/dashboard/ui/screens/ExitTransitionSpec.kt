/*
 * Provides a screen's navigation exit animation, matching the enter spec's 700 ms horizontal
 * slide.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitTransitionSpec :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    /**
     * The negated width moves content fully off the left edge: on a 1080-px screen it ends at
     * x=-1080 after 700 ms; the scope argument is unused.
     */
    override fun invoke(
        animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
    ) = slideOutHorizontally(
        animationSpec = tween(durationMillis = 700)
    ) { -it }
}
