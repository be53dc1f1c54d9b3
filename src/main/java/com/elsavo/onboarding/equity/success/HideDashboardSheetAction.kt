/*
 * A no-argument callback that writes false into the Compose boolean state it was given, so
 * anything reading that state recomposes.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState

internal class HideDashboardSheetAction(
    private val isExitToDashBoard: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isExitToDashBoard.value = false
    }
}
