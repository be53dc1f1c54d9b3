/*
 * Click listener bound to a ModalBottomSheetDialog and a Transaction; on click it sends both, plus
 * the view, to a static handler on the dialog class chosen by its id.
 */
package com.elsavo.equity.scenes.common.dialog;

import android.view.View;

import com.elsavo.equity.scenes.model.Transaction;

public final class TransactionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ModalBottomSheetDialog dialog;
    public final Transaction transaction;

    public TransactionClickListener(ModalBottomSheetDialog modalBottomSheetDialog, Transaction transaction, int actionId) {
        this.actionId = actionId;
        this.dialog = modalBottomSheetDialog;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(View view) {
        Transaction transaction = this.transaction;
        ModalBottomSheetDialog modalBottomSheetDialog = this.dialog;
        // Id 0 selects the primary handler; any other id, not only 1, selects the secondary one.
        switch (actionId) {
            case 0:
                ModalBottomSheetDialog.onTransactionPrimaryClick(modalBottomSheetDialog, transaction, view);
                return;
            default:
                ModalBottomSheetDialog.onTransactionSecondaryClick(modalBottomSheetDialog, transaction, view);
                return;
        }
    }
}
