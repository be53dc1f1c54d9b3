/*
 * Casts each received value to String and hands it to PGWebClient's access-token handler.
 */
package com.elsavo.mutualfund.scenes;

import android.webkit.ValueCallback;

public final class PGWebClientValueCallback implements ValueCallback { 	@Override 	public final void onReceiveValue(Object obj) { 		PGWebClient.onAccessTokenReceived((String) obj);    } }
