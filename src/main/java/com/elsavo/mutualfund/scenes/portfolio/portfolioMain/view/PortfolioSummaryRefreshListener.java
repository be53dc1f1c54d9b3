package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One object serves both swipe-to-refresh and fragment results, so both paths reach the same
 * fragment instance.
 */
public final class PortfolioSummaryRefreshListener implements FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {
  public PortfolioSummaryRefreshListener(MFPortfolioSummaryFragment fragment) {
    this.fragment = fragment;
  }

  public void onRefresh() {
    MFPortfolioSummaryFragment.onSwipeRefresh(fragment);
  }

  /**
   * requestKey and result are passed on unchecked; this class does not filter by key.
   */
  public void onFragmentResult(String requestKey, Bundle result) {
    MFPortfolioSummaryFragment.onRefreshResult(fragment, requestKey, result);
  }

  public final MFPortfolioSummaryFragment fragment;
}
