/*
 * Handles a yes/no answer for the activation details sheet. True passes the stored DDPI to
 * callback, and false runs cartCallBack instead.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.order.DDPIActivationDetailsBottomSheet

internal class DematDebitCallbackOne(
    private val callback: (DDPI) -> Unit,
    private val data: DDPI,
    private val cartCallBack: () -> Unit,
    private val bottomSheet: DDPIActivationDetailsBottomSheet
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed)
            callback.invoke(data)
        else cartCallBack.invoke()
        // This runs after either branch, so the sheet closes whatever the answer was.
        bottomSheet.dismissAllowingStateLoss()
    }
}
