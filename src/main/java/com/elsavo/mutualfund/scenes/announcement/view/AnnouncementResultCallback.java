/*
 * Sends an activity result to AnnouncementActivity according to the id given at construction,
 * after casting the result to ActivityResult: id 0 goes to the demat result handler and any other
 * id goes to the terms result handler.
 */
package com.elsavo.mutualfund.scenes.announcement.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AnnouncementResultCallback implements ActivityResultCallback { 	public final int id; 	public final AnnouncementActivity activity; 	public AnnouncementResultCallback(AnnouncementActivity announcementActivity, int id) { 		this.id = id; 		this.activity = announcementActivity;    } 	@Override 	public final void onActivityResult(Object result) { 		switch (this.id) { 			case 0: 				this.activity.onDematResult((ActivityResult) result); 				return; 			default: 				this.activity.onTermsResult((ActivityResult) result); 				return;        }    } }
