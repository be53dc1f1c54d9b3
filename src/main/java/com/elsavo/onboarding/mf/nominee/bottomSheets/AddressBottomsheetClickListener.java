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
        // Id 0 runs the country click and 1 the save click. Every other value, negatives
        // included, runs the pincode search. Adding a new action therefore needs its own
        // case.
        switch (this.actionId) {
            case 0:
                NomineeAddressViewFactory.Companion.onCountryClick(this.viewmodel, view);
                return;
            case 1:
                NomineeAddressViewFactory.Companion.onSaveClick(this.viewmodel, view);
                return;
            default:
                this.viewmodel.validatePinCodeAndCallApi();
                return;
        }
    }
}
