/*
 * Click listener holding an EQPledgeFragment and an index.
 */
package com.elsavo.equity.scenes.pledge.view;

import android.view.View;

/**
 * Only the edit button has a handler here; every caseIndex runs it.
 */
public final class EQPledgeClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final EQPledgeFragment fragment;

    public EQPledgeClickListener(EQPledgeFragment eQPledgeFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = eQPledgeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            default:
                // This is an instance call on the stored fragment, unlike the static handlers that
                // most sibling listeners use.
                this.fragment.showPledgeViews();
                return;
        }
    }
}
