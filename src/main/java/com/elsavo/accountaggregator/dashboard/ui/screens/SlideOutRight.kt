/*
 * Builds a 400 ms horizontal exit transition that moves content one full width to the right.
 * IdentityOffset supplies the offset, and because the scope is ignored it is the same for every
 * destination pair.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object SlideOutRight : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(animationSpec = tween(400), targetOffsetX = IdentityOffset)
}
