/*
 * Dispatches clicks on the create stock SIP screen to the fragment, choosing the action from the
 * type fixed when the listener is built.
 */
package com.elsavo.equity.scenes.stocksip;

import android.view.View;

public final class EQCreateStockSIPClickListener implements View.OnClickListener {
    public final int clickType;
    public final EQCreateStockSIPFragment fragment;

    /**
     * clickType 2 is the background (hides the keyboard), 3 the monthly date; others do nothing.
     */
    public EQCreateStockSIPClickListener(EQCreateStockSIPFragment stockSIPFragment, int n) {
        this.clickType = n;
        this.fragment = stockSIPFragment;
    }

    public final void onClick(View view) {
        switch (this.clickType) {
            case 3: {
                // Passes a fixed key string to the date selection routine.
                this.fragment.forDaysDateSelection("for_date_selection");
                return;
            }
            case 2: {
                this.fragment.hideKeyBoard();
                return;
            }
        }
    }
}
