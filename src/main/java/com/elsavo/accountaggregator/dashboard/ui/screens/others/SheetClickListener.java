package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import android.view.View;

/**
 * Click listener for the others investment selection sheet; {@code caseId} selects the handler.
 */
public final class SheetClickListener implements View.OnClickListener {
    /**
     * Ids: 1 saves, and any other value dismisses the picker.
     */
    public final int caseId;
    public final OthersInvestmentSelectionSheet sheet;

    public SheetClickListener(OthersInvestmentSelectionSheet sheet, int caseId) {
        this.caseId = caseId;
        this.sheet = sheet;
    }

    @Override
    public void onClick(final View view) {
        // Any unknown id falls to dismiss rather than being ignored.
        switch (this.caseId) {
            case 1:
                this.sheet.getViewmodel().validateFields();
                break;
            default:
                this.sheet.removePickerView();
                break;
        }
    }
}
