/*
 * Sends clicks on the current-SIP edit screen to one of six static handlers on
 * MFCurrentSIPEditFragment, chosen by the mode given at construction. Each handler receives the
 * fragment and the clicked view.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import android.view.View;

public final class SipEditClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSIPEditFragment fragment;


    public SipEditClickListener(MFCurrentSIPEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0:
                MFCurrentSIPEditFragment.onDividendTypeClick(fragment, it);
                return;
            case 1:
                MFCurrentSIPEditFragment.onSipDateClick(fragment, it);
                return;
            case 2:
                MFCurrentSIPEditFragment.onEditSchemeClick(fragment, it);
                return;
            case 3:
                MFCurrentSIPEditFragment.onChangedSchemeClick(fragment, it);
                return;
            case 4:
                MFCurrentSIPEditFragment.onProceedClick(fragment, it);
                return;
            // Modes 0 to 4 have their own cases. Mode 5, or any value outside 0 to 4 (including a
            // negative one), opens the folio handler.
            default:
                MFCurrentSIPEditFragment.onFolioClick(fragment, it);
                return;
        }
    }
}
