/*
 * Routes a click to a static handler of MFHomeHoldingProfileFragment, passing the fragment and the
 * clicked view. Kind 0 goes to onSelectClick and every other kind goes to onDefaultRadioClick.
 */
package com.elsavo.mutualfund.scenes.home.view;

import android.view.View;

// Forwards a click to one of MFHomeHoldingProfileFragment's click handlers, chosen by kind.
public final class MFHomeHoldingProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final MFHomeHoldingProfileFragment fragment;

    public MFHomeHoldingProfileClickListener(MFHomeHoldingProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MFHomeHoldingProfileFragment.onSelectClick(this.fragment, view);
                return;
            // A negative kind, or any kind above 0, lands here and is handled as a default radio
            // click.
            default:
                MFHomeHoldingProfileFragment.onDefaultRadioClick(this.fragment, view);
                return;
        }
    }
}
