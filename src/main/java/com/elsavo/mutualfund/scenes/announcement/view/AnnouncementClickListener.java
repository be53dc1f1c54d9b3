/*
 * One listener type for several announcement controls, chosen by the id given at construction: 0
 * authorises, 1 closes the TPIN overlay, 2 closes the holiday notice, 3 opens the segments banner,
 * and any other id opens the MTF banner.
 */
package com.elsavo.mutualfund.scenes.announcement.view;

import android.view.View;

public final class AnnouncementClickListener implements View.OnClickListener { 	public final int id; 	public final AnnouncementActivity activity; 	public AnnouncementClickListener(AnnouncementActivity announcementActivity, int id) { 		this.id = id; 		this.activity = announcementActivity;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				this.activity.onAuthoriseClick(); 				return; 			case 1: 				this.activity.onTpinOverlayCloseClick(); 				return; 			case 2: 				this.activity.onHolidayCloseClick(); 				return; 			case 3: 				this.activity.onSegmentsBannerClick(); 				return; 			default: 				this.activity.onMtfBannerClick(); 				return;        }    } }
