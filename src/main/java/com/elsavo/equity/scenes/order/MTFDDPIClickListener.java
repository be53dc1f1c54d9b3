/*
 * Handles the two buttons of MTFDDPIBottomSheet through an index fixed at construction.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

public final class MTFDDPIClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final MTFDDPIBottomSheet sheet;

    public MTFDDPIClickListener(MTFDDPIBottomSheet mTFDDPIBottomSheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = mTFDDPIBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                // Index 0 passes true to the sheet's callback and does not dismiss the sheet here;
                // closing is left to the callback.
                this.sheet.getCallBack().invoke(true);
                return;
            default:
                // dismissAllowingStateLoss lets the sheet close even after the host's state has
                // been saved, where plain dismiss would throw.
                this.sheet.dismissAllowingStateLoss();
                return;
        }
    }
}
