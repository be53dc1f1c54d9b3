package com.elsavo.mutualfund.scenes.portfolio.transactions.view;

import android.view.View;

/**
 * Type 0 taps the sort control, which opens the sort bottom sheet; other values do nothing.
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
        fragment.showSortBottomSheet();
        break;
      }
    }
  }

  public final MFTransactionHistoryFragment fragment;
}
