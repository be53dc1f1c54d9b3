/*
 * Routes a dialog's dismissal to one of three handlers, chosen by an integer kind fixed at
 * construction, passing along the untyped target and the dialog.
 */
package com.elsavo.equity.scenes.watchlist

import android.content.DialogInterface
import com.elsavo.equity.utils.Utils
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

// Forwards a dialog dismissal to the handler selected by kind.
class DialogDismissRouter(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    /**
     * Kind 0 goes to the watchlist fragment handler, 1 invokes the stored function, and any other
     * value goes to the call helper; target must match its kind's type, or the cast throws
     * ClassCastException.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> WatchListFragment.onMarketDepthSheetDismissed(target as WatchListFragment, dialog)
            1 -> Utils.invokeOnDismiss(target as Function0<*>, dialog)
            else -> ZSIQAVCallHelper.b(target as Ref.ObjectRef<*>, dialog)
        }
    }
}
