/*
 * Handles the two buttons of the stock SIP list sheet, either closing the sheet or opening the
 * confirmation sheet, by the type given at construction.
 */
package com.elsavo.equity.scenes.stocksip.bottomsheet;

import android.view.View;

public final class EQStockSIPListClickListener implements View.OnClickListener {

    public final EQStockSIPListBottomSheet sheet;
    public final int clickType;

    /**
     * The sheet is kept for the listener's whole life and is called on every click.
     */
    public EQStockSIPListClickListener(EQStockSIPListBottomSheet listBottomSheet, int clickType) {
        this.clickType = clickType;
        this.sheet = listBottomSheet;
    }

    public final void onClick(View view) {
        // Only clickType 0 dismisses the sheet; every other value, not just 1, shows the
        // confirmation sheet.
        switch (this.clickType) {
            case 0:
                this.sheet.dismiss();
                return;
            default:
                this.sheet.showConfrimationBottomSheet();
                return;
        }
    }
}
