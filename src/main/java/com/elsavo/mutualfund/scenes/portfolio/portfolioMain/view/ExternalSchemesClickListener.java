package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

import android.view.View;

/**
 * Type 0 (zero holdings) does nothing here. Any new case must sit above default, or it is
 * swallowed by the sort sheet.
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
        break;
      }
      // Every type except 0, out-of-range values included, lands here.
      default: {
        fragment.showSortBottomSheet();
      }
    }
  }

  public final MFExternalPortfolioSchemesListFragment fragment;
}
