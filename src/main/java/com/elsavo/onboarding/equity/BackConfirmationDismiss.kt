/*
 * Dismiss handler for the back-confirmation sheet: it only hides the sheet and never runs the back
 * action.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class BackConfirmationDismiss(private val isBackConfirmationBottomSheetVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isBackConfirmationBottomSheetVisible.value = false
    }
}
