package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * Handles the back action for the main screen.
 *
 * This class is responsible for determining the appropriate back action based on whether
 * the user is in the MFRE KYC flow or not. If in the MFRE KYC flow, it triggers an exit to the dashboard.
 * Otherwise, it displays a logout confirmation bottom sheet.
 *
 * @param viewModel ViewModel managing the form state and user interactions.
 * @param isExitToDashboard Mutable state to track whether the user should exit to the dashboard.
 * @param isLogoutBottomSheetVisible Mutable state to show or hide the logout confirmation bottom sheet.
 */
class MainScreenBackActionHandler(
    private val viewModel: FormViewModel,
    private val isExitToDashboard: MutableState<Boolean>,
    private val isLogoutBottomSheetVisible: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // In the MFRE KYC flow, back goes straight to the dashboard with no prompt. Every other
        // flow asks for logout confirmation instead. Neither branch resets the other flag.
        if (viewModel.isMFREKYCFlow()) {
            isExitToDashboard.value = true
        } else {
            isLogoutBottomSheetVisible.value = true
        }
    }
}
