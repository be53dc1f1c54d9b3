package com.elsavo.equity.scenes.watchlist;

import android.view.View;

/**
 * Forwards a click to DeleteWatchListItem's delete or cancel handler, chosen by selector.
 */
public final class WatchListDeleteClickListener implements View.OnClickListener {

    // Chooses which DeleteWatchListItem handler this listener forwards to.
    public final int selector;
    public final DeleteWatchListItem item;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                DeleteWatchListItem.onDeleteClick(this.item, view);
                break;
            }
            // Any selector other than 0 is treated as cancel, so only 0 deletes.
            default: {
                DeleteWatchListItem.onCancelClick(this.item, view);
                break;
            }
        }
    }

    public WatchListDeleteClickListener(final DeleteWatchListItem item, final int selector) {
        this.selector = selector;
        this.item = item;
    }
}
