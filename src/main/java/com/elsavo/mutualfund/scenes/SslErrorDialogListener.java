package com.elsavo.mutualfund.scenes;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * id 0 routes the click to onSslProceedClicked and any other id to onSslCancelClicked. The
 * handler, dialog and button index are passed unchanged.
 */
public final class SslErrorDialogListener implements DialogInterface.OnClickListener { 	public final int id; 	public final SslErrorHandler handler; 	public SslErrorDialogListener(SslErrorHandler sslErrorHandler, int i) { 		this.id = i; 		this.handler = sslErrorHandler;    } 	@Override 	public final void onClick(DialogInterface dialogInterface, int i) { 		switch (this.id) { 			case 0: 				PGWebClient.onSslProceedClicked(this.handler, dialogInterface, i); 				return; 			default: 				PGWebClient.onSslCancelClicked(this.handler, dialogInterface, i); 				return;        }    } }
