/*
 * Dismisses the given failure sheet with dismissAllowingStateLoss, so the call does not throw
 * after state is saved.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.order.DematFailureBottomSheet

class DismissDematFailureAction(private val sheet: DematFailureBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
