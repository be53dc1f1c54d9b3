package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

/**
 * Mode 0 opens SIP extension; every other value, not just 1, goes to the flexi-amount handler.
 */
public final class SipDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSIPDetailFragment fragment;


    public SipDetailClickListener(MFCurrentSIPDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                MFCurrentSIPDetailFragment.onExtendSipClick(this.fragment, it);
                return;
            default:
                MFCurrentSIPDetailFragment.onFlexiAmountClick(this.fragment, it);
                return;
        }
    }
}
