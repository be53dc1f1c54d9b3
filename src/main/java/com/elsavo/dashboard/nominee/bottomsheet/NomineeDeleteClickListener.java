/*
 * Forwards a view click to a static handler of NomineeDeleteBottomSheet chosen by the id fixed at
 * construction, passing along the stored sheet and the clicked view.
 */
package com.elsavo.dashboard.nominee.bottomsheet;

import android.view.View;

/** Routes a click to the delete sheet handler chosen by {@code id}. */
public final class NomineeDeleteClickListener implements View.OnClickListener {
    public final int id;
    public final NomineeDeleteBottomSheet sheet;

    public NomineeDeleteClickListener(NomineeDeleteBottomSheet nomineeDeleteBottomSheet, int id) {
        this.id = id;
        this.sheet = nomineeDeleteBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                NomineeDeleteBottomSheet.onCancelClicked(this.sheet, view);
                return;
            // Every id other than 0, such as 1 or -1, reaches the delete handler.
            default:
                NomineeDeleteBottomSheet.onDeleteClicked(this.sheet, view);
                return;
        }
    }
}
