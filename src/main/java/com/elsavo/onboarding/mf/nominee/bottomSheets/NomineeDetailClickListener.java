/*
 * Routes a click to one of two actions on a nominee detail bottom sheet fragment, chosen by the
 * integer fixed at construction.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

public final class NomineeDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final NomineeDetailBottomSheetDialogFragment fragment;

    /**
     * The fragment is stored as given; if it is null, the first click throws a
     * NullPointerException rather than construction failing.
     */
    public NomineeDetailClickListener(NomineeDetailBottomSheetDialogFragment nomineeDetailBottomSheetDialogFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = nomineeDetailBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 saves the nominee. Every other value, negatives included, falls through to the
        // address edit.
        switch (this.actionId) {
            case 0:
                this.fragment.saveNominee(view);
                return;
            default:
                this.fragment.editNomineeAddress(view);
                return;
        }
    }
}
