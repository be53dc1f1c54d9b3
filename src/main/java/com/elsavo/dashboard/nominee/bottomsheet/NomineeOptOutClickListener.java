/*
 * Turns a click into a boolean answer for NomineeOptOutBottomSheet's callback and then dismisses
 * the sheet; the id fixed at construction picks the answer.
 */
package com.elsavo.dashboard.nominee.bottomsheet;

import android.view.View;

/** Routes a click to the opt-out sheet handler chosen by {@code id}. */
public final class NomineeOptOutClickListener implements View.OnClickListener {
    public final int id;
    public final NomineeOptOutBottomSheet sheet;

    public NomineeOptOutClickListener(NomineeOptOutBottomSheet nomineeOptOutBottomSheet, int id) {
        this.id = id;
        this.sheet = nomineeOptOutBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Id 0 reports false; the callback runs before the sheet is dismissed.
                this.sheet.getCallBack().invoke(false);
                this.sheet.dismiss();
                return;
            default:
                // Any id other than 0, negative included, reports true.
                this.sheet.getCallBack().invoke(true);
                this.sheet.dismiss();
                return;
        }
    }
}
