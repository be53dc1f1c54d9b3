/*
 * Lets one object serve as both the swipe-to-refresh listener and a fragment result listener. Each
 * event is handed to a static method of MFHomeFragment along with the fragment given at
 * construction.
 */
package com.elsavo.mutualfund.scenes.home.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Forwards swipe-to-refresh and fragment results to MFHomeFragment.
public final class MFHomeRefreshResultListener implements SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    public final MFHomeFragment fragment;

    public MFHomeRefreshResultListener(MFHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // The request key and bundle are passed on unchanged, so the fragment's handler must tell
        // requests apart by key.
        MFHomeFragment.onFragmentResult(this.fragment, requestKey, bundle);
    }

    @Override
    public void onRefresh() {
        MFHomeFragment.onSwipeRefresh(this.fragment);
    }
}
