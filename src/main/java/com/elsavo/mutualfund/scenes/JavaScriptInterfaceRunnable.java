/*
 * Runnable whose run() invokes JavaScriptInterface's static go-to-dashboard action.
 */
package com.elsavo.mutualfund.scenes;

public final class JavaScriptInterfaceRunnable implements Runnable { 	@Override 	public final void run() { 		JavaScriptInterface.runGotoDashboardAction();    } }
