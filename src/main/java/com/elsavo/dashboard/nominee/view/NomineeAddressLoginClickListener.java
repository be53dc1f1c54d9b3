package com.elsavo.dashboard.nominee.view;

import android.view.View;

/** Routes a click on the post-login address view to the handler chosen by {@code id}. */
public final class NomineeAddressLoginClickListener implements View.OnClickListener {
    public final int id;
    public final NomineeAddressPostLoginViewModel viewModel;

    public NomineeAddressLoginClickListener(NomineeAddressPostLoginViewModel nomineeAddressPostLoginViewModel, int i) {
        this.id = i;
        this.viewModel = nomineeAddressPostLoginViewModel;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 go to handlers of the address view lambda class. Every other id runs the
        // pincode search click.
        switch (this.id) {
            case 0:
                NomineeAddressBottomSheetPostLoginKt$NomineeAddressView$6.onAddressViewClick(this.viewModel, view);
                return;
            case 1:
                NomineeAddressBottomSheetPostLoginKt$NomineeAddressView$6.onAddressViewSecondaryClick(this.viewModel, view);
                return;
            default:
                NomineeAddressBottomSheetPostLoginKt.onSearchPincodeClick(this.viewModel, view);
                return;
        }
    }
}
