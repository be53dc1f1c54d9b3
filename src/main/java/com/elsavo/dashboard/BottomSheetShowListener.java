package com.elsavo.dashboard;

import android.content.DialogInterface;

import com.elsavo.dashboard.nominee.bottomsheet.NomineeDetailBottomSheet;
import com.elsavo.mutualfund.utils.MFUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener class serves several bottom sheets. The int given at construction picks which
 * sheet's show handler runs, and the dialog is passed through to it unchanged.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Each caller's type number must keep matching these cases. Any value outside 0 to 5,
        // negatives included (the capital gains OTP sheet's 6 too), goes to the redemption option
        // handler, so a new sheet needs its own case placed before default.
        switch (this.type) {
            // The investor contact sheet (0), the OTP sheets (2, 3), the nominee info sheet (5) and
            // the others (default) disable dragging, as their show listeners do.
            case 0:
            case 2:
            case 3:
            case 5:
                MFUtils.INSTANCE.setBottomSheetDisableDragging(this.dialog);
                return;
            case 1:
                NomineeDetailBottomSheet.onDialogShown(this.dialog, dialogInterface);
                return;
            case 4:
                MFUtils.INSTANCE.setBottomSheetBehaviour(this.dialog);
                return;
            default:
                MFUtils.INSTANCE.setBottomSheetDisableDragging(this.dialog);
                return;
        }
    }
}
