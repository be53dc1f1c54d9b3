package com.elsavo.equity.scenes.pledge.view;

import android.view.View;

/**
 * The close, pledge and edit buttons share this listener, and caseIndex picks one.
 */
public final class EQPledgeClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final EQPledgeFragment fragment;

    public EQPledgeClickListener(EQPledgeFragment eQPledgeFragment, int i) {
        this.caseIndex = i;
        this.fragment = eQPledgeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                EQPledgeFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                EQPledgeFragment.onPledgeClick(this.fragment, view);
                return;
            // Any index other than 0 or 1 runs the edit handler.
            default:
                EQPledgeFragment.onEditClick(this.fragment, view);
                return;
        }
    }
}
