package com.elsavo.mutualfund.scenes.scheme_detail.webview.view;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Cancels the SSL error on the handler given at construction; this client never proceeds past one.
 */
public final class SchemeDetailSslDialogListener implements DialogInterface.OnClickListener {
  public final int clickId;

  public final SslErrorHandler handler;

  public SchemeDetailSslDialogListener(SslErrorHandler handler, int clickId) {
    this.clickId = clickId;
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.clickId) {
      case 0:
        break;
      // Every clickId except 0, negatives included, cancels the error.
      default:
        handler.cancel();
        break;
    }
  }
}
