/*
 * Click listener for a pledge history row that reports the row's Pledge, together with a flag, to
 * the view holder's callback.
 */
package com.elsavo.equity.scenes.pledge.adapter;

import android.view.View;

import com.elsavo.equity.scenes.model.Pledge;

public final class PledgeHistoryClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    /**
     * The callback is read from the holder on each click rather than copied here, so a callback
     * later replaced on the holder is the one that runs.
     */
    public final PledgeHistoryRvAdapter.PledgeHistoryViewHolder holder;
    /**
     * This is the pledge the row was bound to when the listener was made. A recycled holder needs
     * a new listener to report a different pledge.
     */
    public final Pledge pledge;

    public PledgeHistoryClickListener(PledgeHistoryRvAdapter.PledgeHistoryViewHolder pledgeHistoryViewHolder, Pledge pledge, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = pledgeHistoryViewHolder;
        this.pledge = pledge;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 reports true (cancel unpledge). Every other index reports false (open the
        // unpledge details) for the same pledge.
        switch (caseIndex) {
            case 0:
                this.holder.getCallback().invoke(this.pledge, true);
                return;
            default:
                this.holder.getCallback().invoke(this.pledge, false);
                return;
        }
    }
}
