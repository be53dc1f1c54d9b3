/*
 * Forwards a click on the pending payment screen to one of two static fragment handlers chosen by
 * id. Id 0 calls onProceedClick and any other value calls onDeleteClick.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view;

import android.view.View;

public final class PendingPaymentClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int id;
    public final MFPendingPaymentFragment fragment;

    public PendingPaymentClickListener(MFPendingPaymentFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                MFPendingPaymentFragment.onProceedClick(this.fragment, v);
                return;
            // Ids such as 1 or 3 both reach the delete handler.
            default:
                MFPendingPaymentFragment.onDeleteClick(this.fragment, v);
                return;
        }
    }
}
