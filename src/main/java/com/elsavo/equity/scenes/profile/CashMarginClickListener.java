/*
 * Turns a click on one of the cash margin sheet's info icons into an info balloon anchored at the
 * clicked view. The balloon's text is chosen by the click type fixed at construction.
 */
package com.elsavo.equity.scenes.profile;

import android.view.View;

import com.elsavo.R;

public final class CashMarginClickListener implements View.OnClickListener {
    public final int clickType;
    public final CashMarginBottomSheet sheet;

    /**
     * The sheet is kept for the listener's whole life and must be non-null, since every click
     * calls it.
     */
    public CashMarginClickListener(CashMarginBottomSheet cashMarginBottomSheet, int n) {
        this.clickType = n;
        this.sheet = cashMarginBottomSheet;
    }

    public final void onClick(View view) {
        // 1 is realised info and 2 is option info; any other value, 0 and negatives included,
        // opens collateral info.
        switch (this.clickType) {
            default: {
                this.sheet.showInfoBalloon(view, R.string.collateral_mtf);
                return;
            }
            case 2: {
                this.sheet.showInfoBalloon(view, R.string.option_info);
                return;
            }
            case 1: {
                this.sheet.showInfoBalloon(view, R.string.realised_info);
                return;
            }
        }
    }
}
