/*
 * Forwards a click on an in-app message view to InAppHandler, passing along the strings, activity
 * and dialog captured when the listener was built.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
	public final InAppHandler handler;
	public final String idStr;
	public final String argum;
	public final String dismissStr;
	public final Activity activity;
	public final Dialog confirmDialog;
	public final int action;

	public ConfirmClickListener(InAppHandler handler, String idStr, String argum, String dismissStr, Activity activity, Dialog confirmDialog, int action) {
		this.action = action;
		this.handler = handler;
		this.idStr = idStr;
		this.argum = argum;
		this.dismissStr = dismissStr;
		this.activity = activity;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public final void onClick(View v) {
		// Only action 0 goes to handleImageClick. Every other value, including negative ones, goes
		// to handleModalClick.
		switch (action) {
			case 0:
				handler.handleImageClick(idStr, argum, dismissStr, activity, confirmDialog, v);
				return;
			default:
				handler.handleModalClick(idStr, argum, dismissStr, activity, confirmDialog, v);
				return;
		}
	}
}
