/*
 * Dismiss handler for the logout sheet; it only clears the sheet's visibility flag.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState

internal class LogoutSheetDismiss(private val isLogoutSheetVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isLogoutSheetVisible.value = false
    }
}
