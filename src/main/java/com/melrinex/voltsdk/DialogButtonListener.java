/*
 * Turns a dialog button click into a call on VoltWebViewActivity.VoltWebChromeClient, picking the
 * handler by the variant given at construction. A variant of 0 goes to the first-button handler
 * and every other value goes to the second. Both handlers receive the activity, the dialog and the
 * clicked button index.
 */
package com.melrinex.voltsdk;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler is called
    public final int variant;
    public final VoltWebViewActivity activity;

    public DialogButtonListener(VoltWebViewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                VoltWebViewActivity.VoltWebChromeClient.onFirstDialogButtonClick(this.activity, dialogInterface, i);
                return;
            default:
                VoltWebViewActivity.VoltWebChromeClient.onSecondDialogButtonClick(this.activity, dialogInterface, i);
                return;
        }
    }
}
