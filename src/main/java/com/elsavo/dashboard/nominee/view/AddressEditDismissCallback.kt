package com.elsavo.dashboard.nominee.view

/**
 * Dismiss callback for the address edit sheet. It is stateless, so one object is shared.
 */
internal object AddressEditDismissCallback : () -> Unit {
    override fun invoke() {
        // Nothing to do when the sheet is dismissed.
    }
}
