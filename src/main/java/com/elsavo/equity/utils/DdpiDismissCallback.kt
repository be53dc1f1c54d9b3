/*
 * Closes the DDPI bottom sheet, allowing state loss, only when invoked with true; false leaves it
 * open.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.order.DDPIBottomSheet

internal class DdpiDismissCallback(private val bottomSheet: DDPIBottomSheet) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            bottomSheet.dismissAllowingStateLoss()
        }
    }
}
