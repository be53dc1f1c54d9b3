/*
 * Boolean callback with the same effect as the cash-margin handler: on true it redirects to manage
 * cash and then dismisses the sheet.
 */
package com.elsavo.equity.scenes.profile

internal class ManageCashRedirectHandler(
    private val fragment: ProfileFragment,
    private val bottomSheet: CashMarginBottomSheet
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        if (value) {
            fragment.redirectManageCash()
            bottomSheet.dismissAllowingStateLoss()
        }
    }
}
