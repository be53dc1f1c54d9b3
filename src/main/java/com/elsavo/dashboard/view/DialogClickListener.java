/*
 * Forwards a dialog click, with its dialog and button index, to FIDashboardActivity.cancelDialog
 * when built with action 0; any other action value makes the click do nothing.
 */
package com.elsavo.dashboard.view;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(action) {
            case 0:
                FIDashboardActivity.cancelDialog(dialogInterface, i);
                break;
        }
    }
}
