/*
 * Dispatches clicks for FnoOrderFragment by a fixed index. Index 0 validates before going on, 1
 * dismisses the fragment, and anything else asks the fragment's order view model to create a cart.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

public final class FnoOrderClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final FnoOrderFragment fragment;

    public FnoOrderClickListener(FnoOrderFragment fnoOrderFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fnoOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                this.fragment.validateAndProceed();
                return;
            case 1:
                this.fragment.dismiss();
                return;
            default:
                // The view model is fetched from the fragment at click time, not stored in the
                // listener.
                this.fragment.getOrderViewModel().createCart();
                return;
        }
    }
}
