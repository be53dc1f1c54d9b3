/*
 * Forwards clicks from the SIP edit bottom sheet, passing the sheet and the view to its static
 * handlers: id 0 edits, 1 stops, and any other id goes to the skip-or-talk handler.
 */
package com.elsavo.mutualfund.scenes.current_sip.bottomsheet;

import android.view.View;

public final class CurrentSIPEditClickListener implements View.OnClickListener { 	public final int id; 	public final MFCurrentSIPEditBottomSheet sheet; 	public CurrentSIPEditClickListener(MFCurrentSIPEditBottomSheet sheet, int id) { 		this.id = id; 		this.sheet = sheet;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				MFCurrentSIPEditBottomSheet.onSipEditClicked(this.sheet, view); 				return; 			case 1: 				MFCurrentSIPEditBottomSheet.onStopClicked(this.sheet, view); 				return; 			default: 				MFCurrentSIPEditBottomSheet.onSkipOrTalkClicked(this.sheet, view); 				return;        }    } }
