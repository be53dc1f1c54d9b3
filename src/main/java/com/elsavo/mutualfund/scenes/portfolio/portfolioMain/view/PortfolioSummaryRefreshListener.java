/*
 * Bridges the SwipeRefreshLayout refresh gesture to the summary fragment through a fixed fragment
 * reference.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh reloads the fragment's portfolio data.
 */
public final class PortfolioSummaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public PortfolioSummaryRefreshListener(MFPortfolioSummaryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Called on every pull, so the fragment's refresh must tolerate repeated calls.
   */
  public void onRefresh() {
    fragment.refreshPortfolioData();
  }

  public final MFPortfolioSummaryFragment fragment;
}
