/*
 * Forwards a click on a pending OTI row to the view holder's callback, invoking it with true
 * whatever the id is.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter;

import android.view.View;

public final class OtiItemClickListener implements View.OnClickListener {
    // Selects which view holder handler this listener forwards to
    public final int id;
    public final PendingOtiRVAdapter.OTIItemViewHolder holder;

    public OtiItemClickListener(PendingOtiRVAdapter.OTIItemViewHolder holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                // The callback is read through the holder on every click rather than stored in
                // this listener.
                this.holder.getCallback().invoke(true);
                return;
            default:
                this.holder.getCallback().invoke(true);
                return;
        }
    }
}
