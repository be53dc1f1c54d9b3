/*
 * Dismisses the demat success bottom sheet, using the variant that does not throw once fragment
 * state is saved.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.order.DematSuccessBottomSheet

internal class DematSuccessDismissAction(private val sheet: DematSuccessBottomSheet) :
    Function0<Unit> {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
