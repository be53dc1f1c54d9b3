/*
 * Handles the buttons of a BottomSheetDialog opened from OrderFragment for the limit price. The
 * index fixed at construction picks the primary handler (0) or the secondary handler (any other
 * value).
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderDialogClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final BottomSheetDialog dialog;
    public final OrderFragment fragment;

    public OrderDialogClickListener(BottomSheetDialog bottomSheetDialog, OrderFragment orderFragment, int i) {
        this.caseIndex = i;
        this.dialog = bottomSheetDialog;
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                // Both the dialog and the fragment go to the static handler, which gives it the
                // sheet to act on as well as the fragment whose order it belongs to.
                OrderFragment.handleLimitPriceDialogPrimary(this.dialog, this.fragment, view);
                return;
            default:
                OrderFragment.handleLimitPriceDialogSecondary(this.dialog, this.fragment, view);
                return;
        }
    }
}
