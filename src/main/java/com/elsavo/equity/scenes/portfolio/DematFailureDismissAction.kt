/*
 * Dismisses the demat failure bottom sheet, using the variant that does not throw once fragment
 * state is saved.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.order.DematFailureBottomSheet

internal class DematFailureDismissAction(private val sheet: DematFailureBottomSheet) :
    Function0<Unit> {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
