/*
 * Click handler that always asks for the log-out confirm sheet to be shown.
 */
package com.elsavo.onboarding

private class LogOutConfirmSheetOnClick(private val showLogOutConfirmBottomSheet: (Boolean) -> Unit) :
    (() -> Unit) {
    override fun invoke() {
        showLogOutConfirmBottomSheet(true)
    }
}
