/*
 * Click listener for an EQDialog's buttons that sends the dialog and the view to the primary
 * handler when the id is 0, and to the secondary handler for any other id.
 */
package com.elsavo.equity.scenes.dialog;

import android.view.View;

public final class EQDialogButtonListener implements View.OnClickListener {
    public final int actionId;
    public final EQDialog dialog;

    @Override
    public final void onClick(View view) {
        EQDialog eQDialog = this.dialog;
        switch (actionId) {
            case 0:
                EQDialog.onPrimaryButtonClick(eQDialog, view);
                return;
            default:
                EQDialog.onSecondaryButtonClick(eQDialog, view);
                return;
        }
    }

    public EQDialogButtonListener(EQDialog eQDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = eQDialog;
    }
}
