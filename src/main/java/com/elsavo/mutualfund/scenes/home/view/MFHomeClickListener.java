/*
 * Routes a click on the home screen to MFHomeFragment using the kind fixed at construction. Kinds
 * 0 and 1 both open the loan screen. Any other kind asks for the Recommended category and passes
 * null as the second argument.
 */
package com.elsavo.mutualfund.scenes.home.view;

import android.view.View;

import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry;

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
        // Kind is read on every click, so one listener always takes the same route; the clicked
        // view is not used.
        switch (this.kind) {
            case 0:
                this.fragment.navigateToMFLoan();
                return;
            case 1:
                this.fragment.navigateToMFLoan();
                return;
            default:
                this.fragment.callNavigationActionByCategoryValue(MFHomeEntry.Recommended.INSTANCE, null);
                return;
        }
    }
}
