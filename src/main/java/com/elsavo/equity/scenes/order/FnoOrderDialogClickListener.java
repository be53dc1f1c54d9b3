/*
 * Handles the buttons of a BottomSheetDialog shown by FnoOrderFragment. Index 0 runs the
 * confirm-place-order handler, and any other index runs the edit-limit handler.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FnoOrderDialogClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final BottomSheetDialog dialog;
    public final FnoOrderFragment fragment;

    public FnoOrderDialogClickListener(BottomSheetDialog bottomSheetDialog, FnoOrderFragment fnoOrderFragment, int i) {
        this.caseIndex = i;
        this.dialog = bottomSheetDialog;
        this.fragment = fnoOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                // The dialog and the fragment are both passed, so the static handler can reach the
                // sheet as well as the fragment's order state without this class knowing either
                // one's internals.
                FnoOrderFragment.onConfirmPlaceOrderClick(this.dialog, this.fragment, view);
                return;
            default:
                FnoOrderFragment.onEditLimitClick(this.dialog, this.fragment, view);
                return;
        }
    }
}
