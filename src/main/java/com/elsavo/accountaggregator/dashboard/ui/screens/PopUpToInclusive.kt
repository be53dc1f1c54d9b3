/*
 * Popup-to configuration that sets inclusive, so the target destination is popped too.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) { popUpTo.inclusive = true }
}
