/*
 * Binds three strings, an activity and the current in-app dialog when the listener is built, so
 * each touch callback can hand them to the handler.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on the in-app view to InAppHandler.handleImageTouch with the captured strings
 * and dialog.
 */
public final class DialogTouchListener implements View.OnTouchListener {
	public final InAppHandler handler;
	public final String first;
	public final String second;
	public final String third;
	public final Activity activity;
	public final Dialog currentInapp;

	public DialogTouchListener(InAppHandler handler, String first, String second, String third, Activity activity, Dialog currentInapp) {
		this.handler = handler;
		this.first = first;
		this.second = second;
		this.third = third;
		this.activity = activity;
		this.currentInapp = currentInapp;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The handler's boolean is returned unchanged, so the handler decides whether the touch is
		// consumed here or passed on to the view's own touch handling.
		return handler.handleImageTouch(first, second, third, activity, currentInapp, v, event);
	}
}
