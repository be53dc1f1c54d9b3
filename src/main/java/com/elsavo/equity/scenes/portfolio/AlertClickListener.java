package com.elsavo.equity.scenes.portfolio;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismiss buttons for dialogs on two screens. Modes 0 and 1 are the holdings dialogs and 2 the
 * announcement inactive dialog; every other value, including negatives, is the submitted dialog.
 * Each of them just dismisses the dialog.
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
                    alertDialog.dismiss();
                } else {
                    AlertDialog alertDialog = this.dialog;
                    alertDialog.dismiss();
                }
            } else {
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
            }
        } else {
            AlertDialog alertDialog = this.dialog;
            alertDialog.dismiss();
        }
    }

    public AlertClickListener(AlertDialog alertDialog, int n) {
        this.mode = n;
        this.dialog = alertDialog;
    }
}
