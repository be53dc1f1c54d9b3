package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.widget.NumberPicker;

/**
 * Stateless; the new value becomes the selected index.
 */
public final class StringNumberPickerValueListener implements NumberPicker.OnValueChangeListener { 	@Override 	public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) { 		MFStringNumberPicker.Companion.setSelectedIndex(newVal);    } }
