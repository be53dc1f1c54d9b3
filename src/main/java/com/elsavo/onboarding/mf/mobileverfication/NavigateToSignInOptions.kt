package com.elsavo.onboarding.mf.mobileverfication

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Nav-options lambda: pops up to the graph root (inclusive) and requests `launchSingleTop`.
 *
 * Implements `(NavOptionsBuilder) -> Unit` so it can be passed directly to [NavController.navigate].
 */
internal class NavigateToSignInOptions(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptions: NavOptionsBuilder) {
    // Popping the graph root inclusively empties the whole back stack, so Back cannot return to
    // onboarding.
    navOptions.popUpTo(navController.graph.id, PopUpToInclusive)
    // Avoids stacking a second copy when that screen is already on top.
    navOptions.launchSingleTop = true
  }
}
