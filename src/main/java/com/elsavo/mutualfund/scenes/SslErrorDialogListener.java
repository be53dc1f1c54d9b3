package com.elsavo.mutualfund.scenes;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * id 0 does nothing (this client never proceeds past an SSL error); any other id cancels it.
 */
public final class SslErrorDialogListener implements DialogInterface.OnClickListener { 	public final int id; 	public final SslErrorHandler handler; 	public SslErrorDialogListener(SslErrorHandler sslErrorHandler, int id) { 		this.id = id; 		this.handler = sslErrorHandler;    } 	@Override 	public final void onClick(DialogInterface dialogInterface, int which) { 		switch (this.id) { 			case 0: 				return; 			default: 				this.handler.cancel(); 				return;        }    } }
