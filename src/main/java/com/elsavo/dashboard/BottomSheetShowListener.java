package com.elsavo.dashboard;

import android.content.DialogInterface;

import com.elsavo.dashboard.nominee.bottomsheet.NomineeDetailBottomSheet;
import com.elsavo.equity.scenes.order.OtpFragment;
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFOtpRetry;
import com.elsavo.mutualfund.scenes.investment.view.MFNomineeInfoBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet.MFCapitalGainOtpBottomSheet;
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedemptionOrInstaRedemptionOptionFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener class serves several bottom sheets. The int given at construction picks which
 * sheet's show handler runs, and the dialog is passed through to it unchanged.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Each caller's type number must keep matching these cases. Any value outside 0 to 6,
        // negatives included, goes to the redemption option handler, so a new sheet needs its own
        // case placed before default.
        switch (this.type) {
            case 0:
                MFInvestorContactBottomSheet.disableDraggingOnShow(this.dialog, dialogInterface);
                return;
            case 1:
                NomineeDetailBottomSheet.onDialogShown(this.dialog, dialogInterface);
                return;
            case 2:
                OtpFragment.disableDraggingOnShow(this.dialog, dialogInterface);
                return;
            case 3:
                MFOtpBottomSheet.disableDraggingOnShow(this.dialog, dialogInterface);
                return;
            case 4:
                MFOtpRetry.onDialogShown(this.dialog, dialogInterface);
                return;
            case 5:
                MFNomineeInfoBottomSheet.disableDraggingOnShow(this.dialog, dialogInterface);
                return;
            case 6:
                MFCapitalGainOtpBottomSheet.onDialogShow(this.dialog, dialogInterface);
                return;
            default:
                RedemptionOrInstaRedemptionOptionFragment.disableDraggingOnShow(this.dialog, dialogInterface);
                return;
        }
    }
}
