/*
 * On each pull-to-refresh gesture, asks the fragment's current-SIP view model to drop its cache
 * and call the API again.
 */
package com.elsavo.mutualfund.scenes.current_sip.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the fragment's current SIPs.
 */
public final class SipFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MFCurrentSIPFragment fragment;


    public SipFragmentRefreshListener(MFCurrentSIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The view model is looked up on every refresh, not kept in a field, so whatever instance
        // the fragment returns at that moment is the one used.
        fragment.getCurrentSIPViewModel().clearCacheAndDoCurrentSIPAPICall();
    }
}
