/*
 * Shows the log-out confirm sheet whatever Boolean arrives, because true is always passed on.
 */
package com.elsavo.onboarding

private class LogOutConfirmSheetOnChange(private val showLogOutConfirmBottomSheet: (Boolean) -> Unit) :
    ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        showLogOutConfirmBottomSheet(true)
    }
}
