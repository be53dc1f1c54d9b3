package com.elsavo.equity.scenes.profile;

import android.app.AlertDialog;
import android.view.View;

/**
 * Holds only the dialog; both buttons just dismiss it.
 */
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final AlertDialog dialog;

    public ProfileDialogClickListener(AlertDialog alertDialog, int n) {
        this.clickType = n;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        // 0 (the dormant banner's back button) reaches the dismiss after the switch; any other
        // value (the dormant dialog's close button) dismisses in the switch.
        switch (this.clickType) {
            default: {
                this.dialog.dismiss();
                return;
            }
            case 0: 
        }
        this.dialog.dismiss();
    }
}
