/*
 * Sends each pull-to-refresh on the SWP list to the fragment's refresh method.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh on one MFCurrentSWPFragment.
 */
public final class SipSwpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MFCurrentSWPFragment fragment;


    public SipSwpRefreshListener(MFCurrentSWPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Always passes true. What that flag changes is decided inside refreshSwpFunction.
        fragment.refreshSwpFunction(true);
    }
}
