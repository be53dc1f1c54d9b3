package com.elsavo.mutualfund.scenes.current_sip.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shared by swipe-to-refresh and fragment results on one MFCurrentSWPFragment.
 */
public final class SipSwpRefreshListener implements FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {
    public final MFCurrentSWPFragment fragment;


    public SipSwpRefreshListener(MFCurrentSWPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        MFCurrentSWPFragment.onFragmentResult(fragment, str, bundle);
    }

    @Override
    public void onRefresh() {
        MFCurrentSWPFragment.onSwipeRefresh(fragment);
    }
}
