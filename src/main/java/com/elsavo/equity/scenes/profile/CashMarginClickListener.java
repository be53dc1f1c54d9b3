package com.elsavo.equity.scenes.profile;

import android.view.View;

/**
 * Routes a click to one CashMarginBottomSheet handler, chosen by clickType, which is fixed at
 * construction.
 */
public final class CashMarginClickListener implements View.OnClickListener {
    public final int clickType;
    public final CashMarginBottomSheet sheet;

    public CashMarginClickListener(CashMarginBottomSheet cashMarginBottomSheet, int n) {
        this.clickType = n;
        this.sheet = cashMarginBottomSheet;
    }

    public final void onClick(View view) {
        // 0 breaks out of the switch to onManageCashClick, 1 is realised info and 2 is option
        // info; any other value, negatives included, opens collateral info.
        switch (this.clickType) {
            default: {
                CashMarginBottomSheet.onCollateralInfoClick(this.sheet, view);
                return;
            }
            case 2: {
                CashMarginBottomSheet.onOptionInfoClick(this.sheet, view);
                return;
            }
            case 1: {
                CashMarginBottomSheet.onRealisedInfoClick(this.sheet, view);
                return;
            }
            case 0: 
        }
        CashMarginBottomSheet.onManageCashClick(this.sheet, view);
    }
}
