/*
 * Sends clicks on MTFSortFragment's controls to one of three static handlers, picked by the index
 * fixed at construction: 0 toggles the sort order and 1 applies the selection.
 */
package com.elsavo.equity.scenes.mtf.view;

import android.view.View;

public final class MTFSortClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final MTFSortFragment fragment;

    public MTFSortClickListener(MTFSortFragment mTFSortFragment, int i) {
        this.caseIndex = i;
        this.fragment = mTFSortFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                MTFSortFragment.toggleOrder(this.fragment, view);
                return;
            case 1:
                MTFSortFragment.applySelection(this.fragment, view);
                return;
            // Every index other than 0 and 1 resets the sort, so an unexpected index resets rather
            // than doing nothing.
            default:
                MTFSortFragment.resetSort(this.fragment, view);
                return;
        }
    }
}
