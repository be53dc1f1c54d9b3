/*
 * Back-handling callback that reads isFromEditFlow on each call. In the edit flow it shows the
 * logout sheet and ignores the flag. Otherwise it passes the flag to showBackConfirmBottomSheet.
 */
package com.elsavo.onboarding.equity

import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOBFormSubmission4Lambda(
    private val viewModel: EQOBUserFlowViewModel,
    private val setLogoutSheet: () -> Unit,
    private val showBackConfirmBottomSheet: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(showLogoutConfirmation: Boolean) {
        if (viewModel.isFromEditFlow) {
            setLogoutSheet()
        } else {
            showBackConfirmBottomSheet(showLogoutConfirmation)
        }
    }
}
