/*
 * Routes a click to MFInvestMoreFragment.onProceed when kind is 0 or 1; the clicked view is not
 * passed on.
 */
package com.elsavo.mutualfund.scenes.invest_more.view;

import android.view.View;

// com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreClickListener
// Forwards a click to one of MFInvestMoreFragment's click handlers, chosen by kind.
public final class MFInvestMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final MFInvestMoreFragment fragment;

    public MFInvestMoreClickListener(MFInvestMoreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so any kind other than 0 or 1 turns the click into a no-op.
        switch (this.kind) {
            case 0:
                this.fragment.onProceed();
                return;
            case 1:
                this.fragment.onProceed();
                return;
        }
    }
}
