/*
 * Zero-argument callback that dismisses the demat failure bottom sheet, allowing state loss.
 */
package com.elsavo.equity.scenes.profile

import com.elsavo.equity.scenes.order.DematFailureBottomSheet

internal class DematFailureDismissAction(private val bottomSheet: DematFailureBottomSheet) :
    Function0<Unit> {
    override operator fun invoke() {
        bottomSheet.dismissAllowingStateLoss()
    }
}
