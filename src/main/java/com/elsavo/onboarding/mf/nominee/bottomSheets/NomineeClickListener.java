package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Holds a Function0 for actionId 0, otherwise a NomineeIdentityBottomSheet.
public final class NomineeClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public NomineeClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 treats target as a Function0. Any other id casts it to
        // NomineeIdentityBottomSheet, so a mismatched pair throws ClassCastException.
        switch (this.actionId) {
            case 0:
                NomineeAddressBottomSheetKt$NomineeAddressView$7$1.onCallbackClick(view, (Function0) this.target);
                return;
            default:
                NomineeIdentityBottomSheet.onIdentityViewClick((NomineeIdentityBottomSheet) this.target, view);
                return;
        }
    }
}
