package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.widget.NumberPicker;

/**
 * Stateless; the new value becomes the selected index.
 */
public final class StringNumberPickerValueListener implements NumberPicker.OnValueChangeListener { 	@Override 	public final void onValueChange(NumberPicker numberPicker, int i, int i2) { 		MFStringNumberPicker.Companion.setSelectedIndex(i2);    } }
