/*
 * Routes a click on a RootedDialog button to one of two static handlers on
 * SplashScreenActivity.RootedDialog. The action code fixed at construction selects the handler.
 */
package com.elsavo;

import android.view.View;

public final class SplashDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SplashScreenActivity activity;
    public final SplashScreenActivity.RootedDialog dialog;

    public SplashDialogClickListener(SplashScreenActivity.RootedDialog rootedDialog, SplashScreenActivity splashScreenActivity, int i) {
        this.action = i;
        this.dialog = rootedDialog;
        this.activity = splashScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 runs the continue handler. Every other value, not only 1, falls through to the
        // quit handler.
        switch (this.action) {
            case 0:
                SplashScreenActivity.RootedDialog.onContinueClicked(this.dialog, this.activity, view);
                return;
            default:
                SplashScreenActivity.RootedDialog.onQuitClicked(this.dialog, this.activity, view);
                return;
        }
    }
}
