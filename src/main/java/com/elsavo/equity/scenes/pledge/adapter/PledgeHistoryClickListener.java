package com.elsavo.equity.scenes.pledge.adapter;

import android.view.View;

import com.elsavo.equity.scenes.model.Pledge;

/**
 * The Pledge is fixed at construction, so a click always reports the item this listener was built
 * with.
 */
public final class PledgeHistoryClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final PledgeHistoryRvAdapter.PledgeHistoryViewHolder holder;
    public final Pledge pledge;

    public PledgeHistoryClickListener(PledgeHistoryRvAdapter.PledgeHistoryViewHolder pledgeHistoryViewHolder, Pledge pledge, int i) {
        this.caseIndex = i;
        this.holder = pledgeHistoryViewHolder;
        this.pledge = pledge;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls notifyCallbackTrue. Every other index calls notifyCallbackFalse with the
        // same holder and pledge.
        switch (caseIndex) {
            case 0:
                PledgeHistoryRvAdapter.PledgeHistoryViewHolder.notifyCallbackTrue(this.holder, this.pledge, view);
                return;
            default:
                PledgeHistoryRvAdapter.PledgeHistoryViewHolder.notifyCallbackFalse(this.holder, this.pledge, view);
                return;
        }
    }
}
