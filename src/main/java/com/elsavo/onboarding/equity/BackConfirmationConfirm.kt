/*
 * Confirm handler for the back-confirmation sheet: hides the sheet first, then runs the supplied
 * back handling.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class BackConfirmationConfirm(private val backHandling: Function0<Unit>, private val isBackConfirmationBottomSheetVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isBackConfirmationBottomSheetVisible.value = false
        backHandling.invoke()
    }
}
