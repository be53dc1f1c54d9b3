/*
 * Dialog dismiss listener that forwards its stored flag and Kotlin callback unchanged to a static
 * handler. The failure dialog's handler runs when the id is 0, and the success dialog's handler
 * runs for any other id.
 */
package com.elsavo.equity.scenes.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final int actionId;
    public final Function0 callback;
    public final boolean flag;

    public DismissCallbackListener(boolean z, Function0 function0, int i) {
        this.actionId = i;
        this.flag = z;
        this.callback = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.actionId) {
            case 0:
                EQFailureDialog.onFailureDialogDismiss(this.flag, this.callback, dialogInterface);
                return;
            default:
                EQSuccessDialog.onSuccessDialogDismiss(this.flag, this.callback, dialogInterface);
                return;
        }
    }
}
