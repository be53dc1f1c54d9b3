package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Holds a Function0 for actionId 0.
public final class NomineeClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public NomineeClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 has a handler: target is the back callback. Any other id is ignored.
        switch (this.actionId) {
            case 0:
                NomineeAddressViewFactory.Companion.onBackClick((Function0) this.target, view);
                return;
            default:
                return;
        }
    }
}
