/*
 * Decides what exiting onboarding does. On the completion block, the dashboard flag is set when a
 * dashboard is available or the registration type is "OE"; otherwise the logout-sheet flag is set.
 * On any other block, the logout callback runs.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqOnboardingExitCheck(
    private val viewModel: EQOBUserFlowViewModel,
    private val setLogoutSheet: () -> Unit,
    private val isExitToDashBoard: MutableState<Boolean>,
    private val isLogoutSheetVisible: MutableState<Boolean>
) {
    operator fun invoke() {
        if (viewModel.isCurrentBlockCompletionBlock()) {
            if (viewModel.isDashBoardAvailable() || viewModel.getRegistrationType() == "OE") {
                isExitToDashBoard.value = true
            } else {
                isLogoutSheetVisible.value = true
            }
        } else {
            //open logout bottom sheet here
            setLogoutSheet()
        }
    }
}
