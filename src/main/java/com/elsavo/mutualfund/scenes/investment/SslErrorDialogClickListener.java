package com.elsavo.mutualfund.scenes.investment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

// com.elsavo.mutualfund.scenes.investment.SslErrorDialogClickListener
// Dialog button listener that hands the SSL error handler to MFPGActivity.PGWebClient, chosen by kind.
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
                MFPGActivity.PGWebClient.proceedOnSslError(this.sslErrorHandler, dialogInterface, which);
                return;
            default:
                MFPGActivity.PGWebClient.cancelOnSslError(this.sslErrorHandler, dialogInterface, which);
                return;
        }
    }
}
