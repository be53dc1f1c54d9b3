package com.elsavo.equity.scenes.stocksip;

import android.view.View;

public final class EQCreateStockSIPClickListener implements View.OnClickListener {
    public final int clickType;
    public final EQCreateStockSIPFragment fragment;

    /**
     * clickType 0 is cancel, 1 cancel search, 2 background, 3 monthly date. Any other value routes
     * to onBuyClicked.
     */
    public EQCreateStockSIPClickListener(EQCreateStockSIPFragment stockSIPFragment, int n) {
        this.clickType = n;
        this.fragment = stockSIPFragment;
    }

    public final void onClick(View view) {
        // 0 leaves the switch to reach onCancelClicked.
        switch (this.clickType) {
            default: {
                EQCreateStockSIPFragment.onBuyClicked(this.fragment, view);
                return;
            }
            case 3: {
                EQCreateStockSIPFragment.onMonthlyDateClicked(this.fragment, view);
                return;
            }
            case 2: {
                EQCreateStockSIPFragment.onBackgroundClicked(this.fragment, view);
                return;
            }
            case 1: {
                EQCreateStockSIPFragment.onCancelSearchClicked(this.fragment, view);
                return;
            }
            case 0: 
        }
        EQCreateStockSIPFragment.onCancelClicked(this.fragment, view);
    }
}
