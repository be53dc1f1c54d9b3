/*
 * Dismisses the given success sheet with dismissAllowingStateLoss, so the call does not throw
 * after state is saved.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.order.DematSuccessBottomSheet

class DismissDematSuccessAction(private val sheet: DematSuccessBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
