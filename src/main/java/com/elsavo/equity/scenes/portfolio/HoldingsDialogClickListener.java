/*
 * Handles the two buttons of an AlertDialog on the holdings screen by calling static
 * PortfolioHoldingsFragment handlers with the dialog, the fragment and the clicked view. The
 * constructor picks the button: (dialog, fragment) sets mode 0 for the positive handler, and
 * (fragment, dialog) sets mode 1 for the negative handler.
 */
package com.elsavo.equity.scenes.portfolio;

import android.app.AlertDialog;
import android.view.View;

public final class HoldingsDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final PortfolioHoldingsFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 occur, because each constructor fixes mode itself.
        if (this.mode != 0) {
            PortfolioHoldingsFragment.onDialogNegativeClick(this.dialog, this.fragment, view);
        } else {
            PortfolioHoldingsFragment.onDialogPositiveClick(this.dialog, this.fragment, view);
        }
    }

    public HoldingsDialogClickListener(PortfolioHoldingsFragment portfolioHoldingsFragment, AlertDialog alertDialog) {
        this.mode = 1;
        this.fragment = portfolioHoldingsFragment;
        this.dialog = alertDialog;
    }

    public HoldingsDialogClickListener(AlertDialog alertDialog, PortfolioHoldingsFragment portfolioHoldingsFragment) {
        this.mode = 0;
        this.dialog = alertDialog;
        this.fragment = portfolioHoldingsFragment;
    }
}
