/*
 * Click listener that carries a ModalBottomSheetDialog and a SymbolInfo and, on each click, passes
 * both with the view to one of four static handlers on ModalBottomSheetDialog, picked by an id set
 * at construction.
 */
package com.elsavo.equity.scenes.common.dialog;

import android.view.View;

import com.elsavo.equity.scenes.model.SymbolInfo;

public final class SymbolClickListener implements View.OnClickListener {
    public final int actionId;
    public final ModalBottomSheetDialog dialog;
    public final SymbolInfo info;

    public SymbolClickListener(ModalBottomSheetDialog modalBottomSheetDialog, SymbolInfo symbolInfo, int actionId) {
        this.actionId = actionId;
        this.dialog = modalBottomSheetDialog;
        this.info = symbolInfo;
    }

    @Override
    public final void onClick(View view) {
        SymbolInfo symbolInfo = this.info;
        ModalBottomSheetDialog modalBottomSheetDialog = this.dialog;
        // Ids 0, 1 and 2 map to the primary, secondary and tertiary handlers; every other value,
        // such as 3 or -1, falls through to the quaternary one.
        switch (actionId) {
            case 0:
                ModalBottomSheetDialog.onSymbolPrimaryClick(modalBottomSheetDialog, symbolInfo, view);
                return;
            case 1:
                ModalBottomSheetDialog.onSymbolSecondaryClick(modalBottomSheetDialog, symbolInfo, view);
                return;
            case 2:
                ModalBottomSheetDialog.onSymbolTertiaryClick(modalBottomSheetDialog, symbolInfo, view);
                return;
            default:
                ModalBottomSheetDialog.onSymbolQuaternaryClick(modalBottomSheetDialog, symbolInfo, view);
                return;
        }
    }

    /**
     * Takes the first two arguments in swapped order but stores the same fields; both constructors
     * keep the given id, so argument order does not change which handler runs, unlike
     * BottomSheetBindingRunnable.
     */
    public SymbolClickListener(SymbolInfo symbolInfo, ModalBottomSheetDialog modalBottomSheetDialog, int actionId) {
        this.actionId = actionId;
        this.info = symbolInfo;
        this.dialog = modalBottomSheetDialog;
    }
}
