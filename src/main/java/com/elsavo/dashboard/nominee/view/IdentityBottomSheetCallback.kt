package com.elsavo.dashboard.nominee.view

/**
 * Dismiss callback for the identity sheet. It holds no state, so one object is shared.
 */
internal object IdentityBottomSheetCallback : () -> Unit {
    override fun invoke() {
        // Nothing to do when the sheet is dismissed.
    }
}
