package com.elsavo.equity.scenes.order;

import android.view.View;

/**
 * Two-button listener for the sheet. Index 0 runs the cancel handler.
 */
public final class AsmGsmSheetClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final AsmGsmBottomSheet sheet;

    public AsmGsmSheetClickListener(AsmGsmBottomSheet asmGsmBottomSheet, int i) {
        this.caseIndex = i;
        this.sheet = asmGsmBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                AsmGsmBottomSheet.onCancelClick(this.sheet, view);
                return;
            // Any nonzero index runs the proceed handler, not just 1.
            default:
                AsmGsmBottomSheet.onProceedClick(this.sheet, view);
                return;
        }
    }
}
