package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

/**
 * Handles hiding the logout bottom sheet.
 *
 * @param isLogoutBottomSheetVisible A mutable state to control the visibility of the logout bottom sheet.
 */
class HideLogoutSheetAction(
    private val isLogoutBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only hides the sheet; no logout or navigation is performed here.
        isLogoutBottomSheetVisible.value = false
    }
}
