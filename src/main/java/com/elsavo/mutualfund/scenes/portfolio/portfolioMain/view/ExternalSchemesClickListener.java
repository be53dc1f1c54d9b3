package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

import android.view.View;

/**
 * Only type 0 reaches onZeroHoldingsClicked. Any new case must sit above default, or it is
 * swallowed by onSortClicked.
 */
public final class ExternalSchemesClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;
  public ExternalSchemesClickListener(MFExternalPortfolioSchemesListFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFExternalPortfolioSchemesListFragment.onZeroHoldingsClicked(fragment, it);
        break;
      }
      // Every type except 0, out-of-range values included, lands here.
      default: {
        MFExternalPortfolioSchemesListFragment.onSortClicked(fragment, it);
      }
    }
  }

  public final MFExternalPortfolioSchemesListFragment fragment;
}
