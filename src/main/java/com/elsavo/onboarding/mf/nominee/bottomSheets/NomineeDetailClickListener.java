package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

public final class NomineeDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final NomineeDetailBottomSheetDialogFragment fragment;

    public NomineeDetailClickListener(NomineeDetailBottomSheetDialogFragment nomineeDetailBottomSheetDialogFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = nomineeDetailBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs the primary handler. Every other value, negatives included, falls through to
        // the secondary handler.
        switch (this.actionId) {
            case 0:
                NomineeDetailBottomSheetDialogFragment.onDetailPrimaryClick(this.fragment, view);
                return;
            default:
                NomineeDetailBottomSheetDialogFragment.onDetailSecondaryClick(this.fragment, view);
                return;
        }
    }
}
