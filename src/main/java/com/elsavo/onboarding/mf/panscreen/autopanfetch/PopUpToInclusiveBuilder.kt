/*
 * Popup configuration that sets inclusive, so the target destination is popped as well.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveBuilder : Function1<PopUpToBuilder, Unit> {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
