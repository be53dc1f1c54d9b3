package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.widget.NumberPicker;

/**
 * Stateless; the old and new values reach handleValueChange unchanged.
 */
public final class StringNumberPickerValueListener implements NumberPicker.OnValueChangeListener { 	@Override 	public final void onValueChange(NumberPicker numberPicker, int i, int i2) { 		MFStringNumberPicker.handleValueChange(numberPicker, i, i2);    } }
