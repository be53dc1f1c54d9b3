/*
 * Invoking it asks the log-out confirmation bottom sheet to show by passing true.
 */
package com.elsavo.onboarding

internal class ShowLogOutConfirmSheetAction(
    private val showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showLogOutConfirmBottomSheet(true)
    }
}
