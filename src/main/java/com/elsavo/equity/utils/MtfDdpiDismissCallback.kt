/*
 * Closes the MTF DDPI bottom sheet on any answer, then runs callback only when the answer is true.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.order.MTFDDPIBottomSheet

internal class MtfDdpiDismissCallback(
    private val bottomSheet: MTFDDPIBottomSheet,
    private val callback: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        bottomSheet.dismissAllowingStateLoss()
        if (confirmed) callback.invoke()
    }
}
