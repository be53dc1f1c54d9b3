package com.elsavo.equity.scenes.watchlist;

import android.view.View;

/**
 * Cancel button of DeleteWatchListItem: dismisses the sheet.
 */
public final class WatchListDeleteClickListener implements View.OnClickListener {

    // Chooses which DeleteWatchListItem handler this listener forwards to.
    public final int selector;
    public final DeleteWatchListItem item;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default: {
                this.item.dismissAllowingStateLoss();
                break;
            }
        }
    }

    public WatchListDeleteClickListener(final DeleteWatchListItem item, final int selector) {
        this.selector = selector;
        this.item = item;
    }
}
