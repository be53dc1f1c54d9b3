/*
 * Serves as both the swipe-to-refresh listener and an activity result callback for
 * WatchListFragment, forwarding each event to the fragment's static handler.
 */
package com.elsavo.equity.scenes.watchlist;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WatchListRefreshCallback implements SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback {

    public final WatchListFragment fragment;

    @Override
    public void onActivityResult(final Object result) {
        // Results must be ActivityResult instances; the contract of the launcher this callback is
        // registered with decides that.
        WatchListFragment.onActivityResultReceived(this.fragment, (ActivityResult) result);
    }

    @Override
    public void onRefresh() {
        WatchListFragment.onPullToRefresh(this.fragment);
    }

    public WatchListRefreshCallback(final WatchListFragment fragment) {
        this.fragment = fragment;
    }
}
