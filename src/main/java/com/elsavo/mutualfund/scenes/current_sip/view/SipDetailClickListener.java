/*
 * Handles clicks on the current-SIP detail screen for one fragment. The mode is fixed when the
 * listener is built, so the fragment can attach several instances with different modes to
 * different views.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

/**
 * Mode 0 opens SIP extension; other values do nothing.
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
                // This calls the fragment's instance method directly; most sibling listeners
                // instead pass the fragment to a static handler.
                this.fragment.extendCurrentSIP();
                return;
        }
    }
}
