/*
 * Listener for the two buttons of the skip-next-installment sheet; it passes the sheet and the
 * clicked view to a static handler.
 */
package com.elsavo.mutualfund.scenes.dialog;

import android.view.View;

public final class SkipInstallmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MFSkipNextInstallmentBottomSheet sheet;

    public SkipInstallmentClickListener(MFSkipNextInstallmentBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0:
                MFSkipNextInstallmentBottomSheet.onAgreeClick(this.sheet, it);return;
            // Only mode 0 agrees. Every other mode value takes the disagree path.
            default:
                MFSkipNextInstallmentBottomSheet.onDisagreeClick(this.sheet, it);return;
        }
    }
}
