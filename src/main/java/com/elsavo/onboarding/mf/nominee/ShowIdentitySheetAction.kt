/*
 * Binds a nominee index to the identity-sheet callback so it can serve as a no-argument click
 * handler.
 */
package com.elsavo.onboarding.mf.nominee

internal class ShowIdentitySheetAction(
    private val onShowIdentityBottomSheet: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onShowIdentityBottomSheet(index)
    }
}
