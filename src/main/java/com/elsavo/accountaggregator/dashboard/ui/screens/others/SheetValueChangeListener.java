package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import android.widget.NumberPicker;

/**
 * Number picker listener for the others investment selection sheet; {@code caseId} selects the handler.
 */
public final class SheetValueChangeListener implements NumberPicker.OnValueChangeListener {
    /**
     * Id 0 handles day changes; any other value is ignored.
     */
    public final int caseId;
    public final OthersInvestmentSelectionSheet sheet;

    public SheetValueChangeListener(OthersInvestmentSelectionSheet sheet, int caseId) {
        this.caseId = caseId;
        this.sheet = sheet;
    }

    @Override
    public void onValueChange(final NumberPicker numberPicker, final int n, final int n2) {
        // Arguments are passed through unchanged: n is the old value and n2 the new one.
        switch (this.caseId) {
            case 0:
                this.sheet.handleDayChange(n, n2);
                break;
        }
    }
}
