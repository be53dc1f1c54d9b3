package com.elsavo.mutualfund.scenes.investment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

// com.elsavo.mutualfund.scenes.investment.SslErrorDialogClickListener
// Dialog button listener that proceeds with (kind 0) or cancels the SSL error handler.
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
                this.sslErrorHandler.proceed();
                return;
            default:
                this.sslErrorHandler.cancel();
                return;
        }
    }
}
