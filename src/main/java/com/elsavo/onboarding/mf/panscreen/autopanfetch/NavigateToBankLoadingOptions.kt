/*
 * Navigation options that pop the back stack up to the bankLoading route, removing it too through
 * PopUpToInclusiveBuilder.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import androidx.navigation.NavOptionsBuilder

internal object NavigateToBankLoadingOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(route = "bankLoading") {
            PopUpToInclusiveBuilder(this)
        }
    }
}
