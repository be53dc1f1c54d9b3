package com.elsavo.dashboard.view

/**
 * Closes the investor selection bottom sheet.
 */
internal class RemoveComposeViewCallback(private val activity: FIDashboardActivity) : () -> Unit {
    /**
     * Used as the sheet's dismiss action and does nothing beyond removing the compose view.
     */
    override fun invoke() {
        activity.removeComposeView()
    }
}
