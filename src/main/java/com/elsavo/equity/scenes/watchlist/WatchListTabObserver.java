/*
 * Feeds two observed streams to WatchListTabFragment. Selector 0 expects a List passed to
 * handleWatchListNames; any other selector expects a String passed to handleSnackBarError.
 */
package com.elsavo.equity.scenes.watchlist;

import androidx.lifecycle.Observer;

import java.util.List;

public final class WatchListTabObserver implements Observer {

    // Chooses which WatchListTabFragment handler the observed value goes to.
    public final int selector;
    public final WatchListTabFragment fragment;

    @Override
    public final void onChanged(final Object value) {
        switch (this.selector) {
            case 0: {
                // The fragment is passed both as the receiver and as the first argument, matching
                // the handlers' signatures.
                this.fragment.handleWatchListNames(this.fragment, (List) value);
                break;
            }
            default: {
                this.fragment.handleSnackBarError(this.fragment, (String) value);
                break;
            }
        }
    }

    public WatchListTabObserver(final WatchListTabFragment fragment, final int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
