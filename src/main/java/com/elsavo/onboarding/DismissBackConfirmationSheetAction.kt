package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles dismissing the back confirmation bottom sheet.
 *
 * @param isBackConfirmationBottomSheetVisible A mutable state to control the visibility of the back confirmation bottom sheet.
 */
class DismissBackConfirmationSheetAction(
    private val isBackConfirmationBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Has the same effect as HideBackConfirmationSheetAction: only the flag is cleared.
        isBackConfirmationBottomSheetVisible.value = false
    }
}
