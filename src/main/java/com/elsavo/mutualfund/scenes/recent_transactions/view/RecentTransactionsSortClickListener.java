/*
 * Routes taps in the recent transactions sort screen to the fragment, with the type fixed at
 * construction selecting order change, apply or reset.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view;

import android.view.View;

public final class RecentTransactionsSortClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;
  public RecentTransactionsSortClickListener(MFRecentTransactionsSortFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        fragment.onOrderTypeChange();
        break;
      }
      case 1: {
        fragment.onApplyButtonClick();
        break;
      }
      // Any type other than 0 or 1 resets, so an unexpected value never applies a sort.
      default: {
        fragment.onResetButtonClick();
      }
    }
  }

  public final MFRecentTransactionsSortFragment fragment;
}
