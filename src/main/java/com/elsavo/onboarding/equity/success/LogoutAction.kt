/*
 * A no-argument callback that asks the view model to log the user out, then sets the shared
 * visibility state to false.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

internal class LogoutAction(
    private val viewModel: ONDDocumentsDownloadViewModel,
    private val isLogoutSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.userLogout()
        // This runs after the logout call, so the state stays unchanged if userLogout throws.
        isLogoutSheetVisible.value = false
    }
}
