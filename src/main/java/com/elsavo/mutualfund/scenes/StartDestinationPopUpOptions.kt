/*
 * Pops the back stack up to and including the start destination of the current graph.
 */
package com.elsavo.mutualfund.scenes

import androidx.navigation.NavOptionsBuilder

internal class StartDestinationPopUpOptions(private val activity: MutualFundMainActivity) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(activity.navController.graph.startDestinationId, PopUpToInclusive)
    }
}
