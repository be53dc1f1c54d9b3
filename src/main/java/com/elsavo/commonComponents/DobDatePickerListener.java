/*
 * Forwards each DatePicker date change, with its year, zero-based month and day unchanged, to the
 * static onDateChanged handler of CommonComponentsKt$ShowDobBottomSheet$2$1$1$1$1.
 */
package com.elsavo.commonComponents;

import android.widget.DatePicker;

public final class DobDatePickerListener implements DatePicker.OnDateChangedListener {
    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        CommonComponentsKt$ShowDobBottomSheet$2$1$1$1$1.onDateChanged(datePicker, year, monthOfYear, dayOfMonth);
    }
}
