package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Routes a dialog click to one of two handlers in [ZSIQAVCallHelper], chosen by [selector].
 */
class CallDialogClickListener(
    val selector: Int,
    val holder: Ref.ObjectRef<*>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Selector 0 goes to the primary handler. Every other value, negatives included, goes to
        // the secondary one.
        when (selector) {
            0 -> ZSIQAVCallHelper.onPrimaryDialogClick(holder, di, i)
            else -> ZSIQAVCallHelper.onSecondaryDialogClick(holder, di, i)
        }
    }
}
