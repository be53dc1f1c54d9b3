/*
 * Routes a click on an in-app dialog's button to one of three InAppHandler close methods, passing
 * the activity, string and dialog fixed when the listener was built.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
	public final int action;
	public final InAppHandler handler;
	public final Activity activity;
	public final String firstString;
	public final Dialog editTextDialog;

	public DialogButtonClickListener(InAppHandler handler, Activity activity, String firstString, Dialog editTextDialog, int action) {
		this.action = action;
		this.handler = handler;
		this.activity = activity;
		this.firstString = firstString;
		this.editTextDialog = editTextDialog;
	}

	@Override
	public final void onClick(View v) {
		// Action 0 closes an image notification and 1 closes a modal. Any other value falls
		// through to the web view close.
		switch (action) {
			case 0:
				handler.closeImageNotificationClick(activity, firstString, editTextDialog, v);
				return;
			case 1:
				handler.closeModalClick(activity, firstString, editTextDialog, v);
				return;
			default:
				handler.closeWebViewClick(activity, firstString, editTextDialog, v);
				return;
		}
	}
}
