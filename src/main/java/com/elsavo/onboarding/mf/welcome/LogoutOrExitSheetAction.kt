package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

/**
 * Shows the exit-to-dashboard bottom sheet during re-KYC, otherwise the logout bottom sheet.
 */
class LogoutOrExitSheetAction(
    private val reKyc: Boolean,
    private val showExitToDashboardBottomSheet: MutableState<Boolean>,
    private val isLogoutBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * This only raises one flag and never clears the other sheet's flag.
     */
    override fun invoke() {
        if (reKyc) {
            showExitToDashboardBottomSheet.value = true
        } else {
            isLogoutBottomSheetVisible.value = true
        }
    }
}
