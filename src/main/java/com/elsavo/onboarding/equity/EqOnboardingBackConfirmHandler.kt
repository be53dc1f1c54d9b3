/*
 * Handles a back-confirmation request. In the edit flow it opens the logout sheet and ignores the
 * flag. Otherwise it passes the flag to the back-confirm bottom sheet.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOnboardingBackConfirmHandler(
    private val viewModel: EQOBUserFlowViewModel,
    private val setLogoutSheet: () -> Unit,
    private val showBackConfirmBottomSheet: (Boolean) -> Unit
) {
    operator fun invoke(it: Boolean) {
        if (viewModel.isFromEditFlow) {
            setLogoutSheet()
        } else {
            showBackConfirmBottomSheet(it)
        }
    }
}
