/*
 * Confirm handler for the logout sheet: it asks the view model to log out, then hides the sheet.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class LogoutConfirmAction(private val viewModel: EQOBUserFlowViewModel, private val isLogoutSheetVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        viewModel.userLogout()
        isLogoutSheetVisible.value = false
    }
}
