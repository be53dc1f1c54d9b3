package com.elsavo.equity.scenes.stocksip.bottomsheet;

import android.view.View;

public final class EQStockSIPListClickListener implements View.OnClickListener {

    public final EQStockSIPListBottomSheet sheet;
    public final int clickType;

    public EQStockSIPListClickListener(EQStockSIPListBottomSheet listBottomSheet, int i) {
        this.clickType = i;
        this.sheet = listBottomSheet;
    }

    public final void onClick(View view) {
        // Only clickType 0 dismisses the sheet; every other value, not just 1, runs
        // showConfirmationOnClick.
        switch (this.clickType) {
            case 0:
                EQStockSIPListBottomSheet.dismissSheetOnClick(this.sheet, view);
                return;
            default:
                EQStockSIPListBottomSheet.showConfirmationOnClick(this.sheet, view);
                return;
        }
    }
}
