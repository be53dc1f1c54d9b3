/*
 * Dismiss handler for the exit-to-dashboard prompt; it only clears the visibility flag.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class ExitToDashboardDismiss(private val isExitToDashBoard: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isExitToDashBoard.value = false
    }
}
