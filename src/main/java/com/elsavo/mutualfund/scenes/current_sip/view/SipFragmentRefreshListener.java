package com.elsavo.mutualfund.scenes.current_sip.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One instance serves both pull-to-refresh and fragment results, so both routes reach the same
 * fragment.
 */
public final class SipFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    public final MFCurrentSIPFragment fragment;


    public SipFragmentRefreshListener(MFCurrentSIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        MFCurrentSIPFragment.handleRefreshResult(fragment, str, bundle);
    }

    @Override
    public void onRefresh() {
        MFCurrentSIPFragment.handleRefreshClick(fragment);
    }
}
