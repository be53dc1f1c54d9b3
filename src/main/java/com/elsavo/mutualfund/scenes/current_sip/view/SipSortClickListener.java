/*
 * Turns clicks on the current-SIP sort sheet into calls on the fragment's instance methods. Mode 0
 * changes the order type and mode 1 applies the sort.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

public final class SipSortClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSIPSortFragment fragment;

    public SipSortClickListener(MFCurrentSIPSortFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                this.fragment.onOrderTypeChange();
                return;
            case 1:
                this.fragment.onApplyButtonClick();
                return;
            // Mode 2, or any value other than 0 or 1, resets the sort.
            default:
                this.fragment.onResetButtonClick();
                return;
        }
    }
}
