package com.elsavo.dashboard.nominee.view;

import android.view.View;

/** Routes a click on the post-login address view to the handler chosen by {@code id}. */
public final class NomineeAddressLoginClickListener implements View.OnClickListener {
    public final int id;
    public final NomineeAddressPostLoginViewModel viewModel;

    public NomineeAddressLoginClickListener(NomineeAddressPostLoginViewModel nomineeAddressPostLoginViewModel, int id) {
        this.id = id;
        this.viewModel = nomineeAddressPostLoginViewModel;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 is the country field, id 1 the save button of the address view. Every other id
        // runs the pincode search click.
        switch (this.id) {
            case 0:
                this.viewModel.showCountryBottomSheet(true);
                return;
            case 1:
                this.viewModel.saveData();
                return;
            default:
                this.viewModel.validatePinCodeAndCallApi();
                return;
        }
    }
}
