package com.elsavo.equity.scenes.portfolio;

import android.app.AlertDialog;
import android.view.View;

import com.elsavo.mutualfund.scenes.announcement.view.AnnouncementActivity;

/**
 * Dismiss buttons for dialogs on two screens. Modes 0 and 1 call holdings handlers and 2 the
 * announcement inactive-dialog dismiss. Every other value, including negatives, reaches the
 * submitted-dialog dismiss.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode != 2) {
                    AlertDialog alertDialog = this.dialog;
                    AnnouncementActivity.onSubmittedDialogDismissClick(alertDialog, view);
                } else {
                    AlertDialog alertDialog = this.dialog;
                    AnnouncementActivity.onInactiveDialogDismissClick(alertDialog, view);
                }
            } else {
                AlertDialog alertDialog = this.dialog;
                PortfolioHoldingsFragment.onDialogCloseClick(alertDialog, view);
            }
        } else {
            AlertDialog alertDialog = this.dialog;
            PortfolioHoldingsFragment.onDialogDismissClick(alertDialog, view);
        }
    }

    public AlertClickListener(AlertDialog alertDialog, int n) {
        this.mode = n;
        this.dialog = alertDialog;
    }
}
