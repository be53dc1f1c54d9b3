package com.elsavo.mutualfund.scenes.portfolio.transactions.view;

import android.view.View;

/**
 * Type 0 taps the sort control; all other values open the sort bottom sheet path.
 */
public final class TransactionHistoryClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;
  public TransactionHistoryClickListener(MFTransactionHistoryFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFTransactionHistoryFragment.handleSortTap(fragment, it);
        break;
      }
      // Reached for any nonzero type, including out-of-range values.
      default: {
        MFTransactionHistoryFragment.handleSortBottomSheetTap(fragment, it);
      }
    }
  }

  public final MFTransactionHistoryFragment fragment;
}
