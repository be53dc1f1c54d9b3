/*
 * Opens the log-out confirmation bottom sheet by passing true to the callback.
 */
package com.elsavo.onboarding

internal class ShowLogOutConfirmAction(
    private val showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showLogOutConfirmBottomSheet(true)
    }
}
