package com.elsavo.equity.scenes.profile;

import android.view.View;

public final class NomineeDeclarationClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    /**
     * The target type must match clickType: NomineeDeclarationBottomSheet for 0 and 1,
     * SegmentHolder otherwise. A mismatch throws ClassCastException on click.
     */
    public NomineeDeclarationClickListener(Object object, int n) {
        this.clickType = n;
        this.target = object;
    }

    public final void onClick(View view) {
        // 0 leaves the switch and runs onOptOutClick below.
        switch (this.clickType) {
            default: {
                EquitySegmentRvAdapter.SegmentHolder.onTermsClick((EquitySegmentRvAdapter.SegmentHolder)this.target, view);
                return;
            }
            case 1: {
                NomineeDeclarationBottomSheet.onOptInClick((NomineeDeclarationBottomSheet)this.target, view);
                return;
            }
            case 0: 
        }
        NomineeDeclarationBottomSheet.onOptOutClick((NomineeDeclarationBottomSheet)this.target, view);
    }
}
