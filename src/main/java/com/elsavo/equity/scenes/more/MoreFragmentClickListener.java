/*
 * Routes clicks from several views of MoreFragment to its static handlers. The handler is chosen
 * by the index given at construction: 0 goes to features, 1 to announcements, 2 to account
 * closure, and any other value to IPO. The fragment and the index stay fixed for the listener's
 * life.
 */
package com.elsavo.equity.scenes.more;

import android.view.View;

public final class MoreFragmentClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final MoreFragment fragment;

    public MoreFragmentClickListener(MoreFragment moreFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = moreFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                MoreFragment.onFeaturesClick(this.fragment, view);
                return;
            case 1:
                MoreFragment.onAnnouncementsClick(this.fragment, view);
                return;
            case 2:
                MoreFragment.onAccountClosureClick(this.fragment, view);
                return;
            // Any index other than 0, 1 or 2, including a negative one, opens the IPO handler
            // rather than being ignored.
            default:
                MoreFragment.onIpoClick(this.fragment, view);
                return;
        }
    }
}
