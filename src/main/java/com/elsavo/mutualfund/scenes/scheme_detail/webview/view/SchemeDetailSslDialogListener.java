package com.elsavo.mutualfund.scenes.scheme_detail.webview.view;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Passes the user's SSL error dialog choice on to the handler given at construction.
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
        MFSchemeDetailWebViewFragment.SchemeDetailWebViewClient.proceedSslError(handler, dialog, which);
        break;
      // Every clickId except 0, negatives included, cancels the error instead of proceeding.
      default:
        MFSchemeDetailWebViewFragment.SchemeDetailWebViewClient.cancelSslError(handler, dialog, which);
        break;
    }
  }
}
