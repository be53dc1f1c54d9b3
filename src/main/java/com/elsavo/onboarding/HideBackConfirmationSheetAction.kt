package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles hiding the back confirmation bottom sheet.
 *
 * @param isBackConfirmationBottomSheetVisible A mutable state to control the visibility of the back confirmation bottom sheet.
 */
class HideBackConfirmationSheetAction(
    private val isBackConfirmationBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only clears the flag, with no navigation. MainScreenBackNavigationAction also clears it
        // before navigating.
        isBackConfirmationBottomSheetVisible.value = false
    }
}
