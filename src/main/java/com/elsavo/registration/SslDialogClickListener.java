/*
 * Button listener for SSL error dialogs on the two registration screens. The handler is captured
 * at construction, and the dialog and which arguments are passed through unchanged. Every branch
 * calls a cancelSslError method; the action value chooses only which class supplies it.
 */
package com.elsavo.registration;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslDialogClickListener
        implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslDialogClickListener(SslErrorHandler sslErrorHandler, int action) {
        this.action = action;
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Actions 0 and 1 use DigiWebViewActivity's handler, which cancels the load. Action 2 and
        // any other value, such as 3 or -1, use QuickRegActivity's.
        switch (this.action) {
            case 0:
                DigiWebViewActivity.Callback.cancelSslError(this.handler, dialogInterface, which);
                return;
            case 1:
                DigiWebViewActivity.Callback.cancelSslError(this.handler, dialogInterface, which);
                return;
            case 2:
                QuickRegActivity.cancelSslError(this.handler, dialogInterface, which);
                return;
            default:
                QuickRegActivity.cancelSslError(this.handler, dialogInterface, which);
                return;
        }
    }
}
