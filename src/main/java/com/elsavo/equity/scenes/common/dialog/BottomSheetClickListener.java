/*
 * Click listener that holds a BottomSheetDialog and an id; each click forwards the dialog and the
 * clicked view to a static handler chosen by that id.
 */
package com.elsavo.equity.scenes.common.dialog;

import android.view.View;

import com.elsavo.equity.scenes.stocksip.bottomsheet.EQStockSIPListBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int actionId;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BottomSheetDialog bottomSheetDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // Id 0 goes to ModalBottomSheetDialog's handler; any other value, negatives included, goes
        // to EQStockSIPListBottomSheet's.
        switch (actionId) {
            case 0:
                ModalBottomSheetDialog.onSheetDialogClick(bottomSheetDialog, view);
                return;
            default:
                EQStockSIPListBottomSheet.onSheetDialogClick(bottomSheetDialog, view);
                return;
        }
    }
}
