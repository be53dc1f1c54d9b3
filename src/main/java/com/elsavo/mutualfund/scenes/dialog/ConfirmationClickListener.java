/*
 * Listener for the two buttons of the confirmation bottom sheet; it passes the sheet and the
 * clicked view to a static handler.
 */
package com.elsavo.mutualfund.scenes.dialog;

import android.view.View;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final int mode;
    public final MFConfirmationBottomSheet sheet;


    public ConfirmationClickListener(MFConfirmationBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                MFConfirmationBottomSheet.onAgreeClick(this.sheet, it);
                return;
            // Only mode 0 agrees. Mode 1, or any other value, takes the disagree path.
            default:
                MFConfirmationBottomSheet.onDisagreeClick(this.sheet, it);
                return;
        }
    }
}
