package com.elsavo.onboarding.mf.nominee.bottomSheets;

import android.view.View;

// Dispatches to one of several address click handlers, selected by actionId.
public final class AddressBottomsheetClickListener implements View.OnClickListener {
    public final int actionId;
    public final AddressBottomsheetViewmodel viewmodel;

    public AddressBottomsheetClickListener(AddressBottomsheetViewmodel addressBottomsheetViewmodel, int actionId) {
        this.actionId = actionId;
        this.viewmodel = addressBottomsheetViewmodel;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs the primary handler and 1 the secondary. Every other value, negatives
        // included, runs the general view handler. Adding a new action therefore needs its own
        // case.
        switch (this.actionId) {
            case 0:
                NomineeAddressBottomSheetKt$NomineeAddressView$7$1.onAddressPrimaryClick(this.viewmodel, view);
                return;
            case 1:
                NomineeAddressBottomSheetKt$NomineeAddressView$7$1.onAddressSecondaryClick(this.viewmodel, view);
                return;
            default:
                NomineeAddressBottomSheetKt.onAddressViewClick(this.viewmodel, view);
                return;
        }
    }
}
