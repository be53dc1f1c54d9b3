package com.elsavo.dashboard.view;

import android.content.DialogInterface;

import com.elsavo.dialogs.EquityAlertDialog;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * Routes a dialog button click to one of several static handlers chosen by action. The dialog and
 * button index are passed on unchanged.
 */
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
            case 1:
                EquityAlertDialog.dismissUnderActivationDialog(dialogInterface, i);
                break;
            case 2:
                EquityAlertDialog.dismissNotSignedUpDialog(dialogInterface, i);
                break;
            case 3:
                UTSUtil.e(dialogInterface, i);
                break;
            // Any action outside 0 to 3 lands here.
            default:
                WebviewFragment.c(dialogInterface, i);
                break;
        }
    }
}
