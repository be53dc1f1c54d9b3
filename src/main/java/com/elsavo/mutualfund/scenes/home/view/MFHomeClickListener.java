package com.elsavo.mutualfund.scenes.home.view;

import android.view.View;

// Forwards a click to one of MFHomeFragment's click handlers, chosen by kind.
public final class MFHomeClickListener implements View.OnClickListener {
    public final int kind;
    public final MFHomeFragment fragment;

    public MFHomeClickListener(MFHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MFHomeFragment.onLoanBannerClick(this.fragment, view);
                return;
            case 1:
                MFHomeFragment.onPersonalisedLoanBannerClick(this.fragment, view);
                return;
            default:
                MFHomeFragment.onViewAllClick(this.fragment, view);
                return;
        }
    }
}
