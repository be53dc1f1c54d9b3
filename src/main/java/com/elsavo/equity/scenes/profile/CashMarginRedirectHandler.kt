/*
 * Boolean callback that acts only on true: it sends the fragment to manage cash and then dismisses
 * the cash-margin bottom sheet; false is ignored.
 */
package com.elsavo.equity.scenes.profile

internal class CashMarginRedirectHandler(
    private val fragment: ProfileFragment,
    private val cashMarginBottomSheet: CashMarginBottomSheet
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        if (value) {
            fragment.redirectManageCash()
            cashMarginBottomSheet.dismissAllowingStateLoss()
        }
    }
}
