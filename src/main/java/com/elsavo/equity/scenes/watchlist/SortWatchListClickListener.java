/*
 * Maps a click on one of six watchlist sort options to the matching SortWatchListFragment method,
 * chosen by a selector set at construction.
 */
package com.elsavo.equity.scenes.watchlist;

import android.view.View;

public final class SortWatchListClickListener implements View.OnClickListener {

    // Chooses which sort option handler this listener forwards to.
    public final int selector;
    public final SortWatchListFragment fragment;

    @Override
    public final void onClick(final View view) {
        // Selectors 0 to 4 each pick one named order. Every other value, not only 5, selects
        // sortOptionChangePercentageLowToHigh, so an out-of-range selector quietly applies that
        // sort instead of failing.
        switch (this.selector) {
            case 0: {
                this.fragment.sortOptionAtoZSelected();
                break;
            }
            case 1: {
                this.fragment.sortOptionZtoASelected();
                break;
            }
            case 2: {
                this.fragment.sortOptionLTPHighToLow();
                break;
            }
            case 3: {
                this.fragment.sortOptionLTPLowToHigh();
                break;
            }
            case 4: {
                this.fragment.sortOptionChangePercentageHighToLow();
                break;
            }
            default: {
                this.fragment.sortOptionChangePercentageLowToHigh();
                break;
            }
        }
    }

    public SortWatchListClickListener(final SortWatchListFragment fragment, final int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
