/*
 * Forwards a view click to one of two static handlers of NomineeActionsBottomSheet, passing the
 * stored binding, the sheet and the clicked view; the id fixed at construction picks the handler.
 */
package com.elsavo.dashboard.nominee.view;

import android.view.View;

import com.elsavo.databinding.BottomSheetNomineeActionsBinding;

/** Routes a click to the nominee actions handler chosen by {@code id}. */
public final class NomineeActionsClickListener implements View.OnClickListener {
    public final int id;
    public final BottomSheetNomineeActionsBinding binding;
    public final NomineeActionsBottomSheet sheet;

    public NomineeActionsClickListener(BottomSheetNomineeActionsBinding bottomSheetNomineeActionsBinding, NomineeActionsBottomSheet nomineeActionsBottomSheet, int i) {
        this.id = i;
        this.binding = bottomSheetNomineeActionsBinding;
        this.sheet = nomineeActionsBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // Id 0 goes to the edit-option handler.
            case 0:
                NomineeActionsBottomSheet.onEditOptionClick(this.binding, this.sheet, view);
                return;
            // Any id other than 0, such as 1 or -1, goes to the details-option handler.
            default:
                NomineeActionsBottomSheet.onDetailsOptionClick(this.binding, this.sheet, view);
                return;
        }
    }
}
