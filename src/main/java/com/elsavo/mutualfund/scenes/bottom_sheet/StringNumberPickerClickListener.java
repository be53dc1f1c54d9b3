package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.view.View;

/**
 * id 0 is select, 1 is the info icon and any other id is custom selection.
 */
public final class StringNumberPickerClickListener implements View.OnClickListener { 	public final int id; 	public final MFStringNumberPicker picker; 	public StringNumberPickerClickListener(MFStringNumberPicker picker, int id) { 		this.id = id; 		this.picker = picker;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				this.picker.onSelectClick(); 				return; 			case 1: 				this.picker.onInfoIconClick(); 				return; 			default: 				this.picker.onCustomSelection(); 				return;        }    } }
