/*
 * Forwards a number picker's new value to one of two bottom sheets, both typed as
 * BottomSheetDialogFragment, casting by the picker type.
 */
package com.elsavo.equity.scenes.stocksip.bottomsheet;

import android.widget.NumberPicker;

import com.elsavo.mutualfund.scenes.portfolio.move.view.MFPortfolioSelectionPicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SIPDayPickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int pickerType;
    public final BottomSheetDialogFragment fragment;

    public SIPDayPickerValueListener(BottomSheetDialogFragment bottomSheetDialogFragment, int n) {
        this.pickerType = n;
        this.fragment = bottomSheetDialogFragment;
    }

    /**
     * Only newValue is kept, as the sheet's selected index.
     */
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // Type 0 falls out of the switch to the day selection sheet; any other type treats the
        // fragment as MFPortfolioSelectionPicker, and a fragment of the wrong class throws
        // ClassCastException.
        switch (this.pickerType) {
            default: {
                ((MFPortfolioSelectionPicker)this.fragment).setSelectedIndex(newValue);
                return;
            }
            case 0: 
        }
        ((EQDaySelectionBottomSheet)this.fragment).setSelectedIndex(newValue);
    }
}
