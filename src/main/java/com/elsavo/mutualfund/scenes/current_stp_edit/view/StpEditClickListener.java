/*
 * Routes clicks on the STP edit screen to seven static handlers on MFCurrentSTPEditFragment, each
 * given the fragment and the clicked view, with the handler chosen by the mode.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view;

import android.view.View;

public final class StpEditClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSTPEditFragment fragment;

    public StpEditClickListener(MFCurrentSTPEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0:
                MFCurrentSTPEditFragment.onProceedClicked(fragment, it);
                return;
            case 1:
                MFCurrentSTPEditFragment.onInstallmentClicked(fragment, it);
                return;
            case 2:
                MFCurrentSTPEditFragment.onDividendOptionClicked(fragment, it);
                return;
            case 3:
                MFCurrentSTPEditFragment.onSourceSchemeClicked(fragment, it);
                return;
            case 4:
                MFCurrentSTPEditFragment.onFrequencyClicked(fragment, it);
                return;
            case 5:
                MFCurrentSTPEditFragment.onTargetSchemeClicked(fragment, it);
                return;
            // Mode 6, or any value outside 0 to 5, opens the STP date picker.
            default:
                MFCurrentSTPEditFragment.onStpDateClicked(fragment, it);
                return;
        }
    }
}
