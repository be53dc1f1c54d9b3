package com.elsavo.mutualfund.scenes.investment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

// com.elsavo.mutualfund.scenes.investment.SslErrorDialogClickListener
// Dialog button listener of the SSL error dialog: either button (kind 0 or any other) cancels the load.
public final class SslErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SslErrorHandler sslErrorHandler;

    public SslErrorDialogClickListener(SslErrorHandler sslErrorHandler, int kind) {
        this.kind = kind;
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                this.sslErrorHandler.cancel();
                return;
            default:
                this.sslErrorHandler.cancel();
                return;
        }
    }
}
