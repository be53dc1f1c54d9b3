package com.elsavo.equity.scenes.profile;

import android.app.AlertDialog;
import android.view.View;

/**
 * Holds only the dialog, so both handlers receive just the AlertDialog and the clicked view.
 */
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final AlertDialog dialog;

    public ProfileDialogClickListener(AlertDialog alertDialog, int n) {
        this.clickType = n;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        // 0 reaches onDismissBannerClick after the switch; any other value runs
        // onDismissDialogClick.
        switch (this.clickType) {
            default: {
                ProfileFragment.onDismissDialogClick(this.dialog, view);
                return;
            }
            case 0: 
        }
        ProfileFragment.onDismissBannerClick(this.dialog, view);
    }
}
