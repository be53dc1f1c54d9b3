/*
 * Routes a click inside an AlertDialog to one of two static handlers, passing the context, the
 * dialog and the clicked view. Mode 0 goes to the PortfolioHoldingsFragment handler, and every
 * other mode goes to the inactive-dialog handler on AnnouncementActivity.
 */
package com.elsavo.equity.scenes.portfolio;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.elsavo.mutualfund.scenes.announcement.view.AnnouncementActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final Context context;
    public final int mode;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Any nonzero mode, not just 1, takes the announcement path.
        if (this.mode != 0) {
            AlertDialog alertDialog = this.dialog;
            AnnouncementActivity.onInactiveDialogTpinClick(this.context, alertDialog, view);
        } else {
            AlertDialog alertDialog = this.dialog;
            PortfolioHoldingsFragment.onDialogActionClick(this.context, alertDialog, view);
        }
    }

    public DialogClickListener(Context context, AlertDialog alertDialog, int n) {
        this.mode = n;
        this.context = context;
        this.dialog = alertDialog;
    }
}
