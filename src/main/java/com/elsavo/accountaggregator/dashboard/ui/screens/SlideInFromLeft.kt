/*
 * Builds a 400 ms horizontal enter transition that starts one full width to the left and slides
 * right into place. The scope argument is ignored, so the same transition is built for every pair
 * of destinations.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object SlideInFromLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(animationSpec = tween(400), initialOffsetX = NegateOffsetForEnter)
}
